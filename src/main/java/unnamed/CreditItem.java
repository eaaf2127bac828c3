/*
 * Immutable row model for the task list. The four-argument constructor sets hasAd to false.
 */
package unnamed;

/** A row of the coins tab's task list: its icon, title, the coins it brings, and whether it shows an ad. */
public final class CreditItem {
    private final int iconRes;
    private final String title;
    /**
     * Display text, not a number.
     */
    private final String credits;
    private final boolean highlighted;
    private final boolean hasAd;

    public CreditItem(int iconRes, String title, String credits, boolean highlighted) {
        this(iconRes, title, credits, highlighted, false);
    }

    public CreditItem(int iconRes, String title, String credits, boolean highlighted, boolean hasAd) {
        this.iconRes = iconRes;
        this.title = title;
        this.credits = credits;
        this.highlighted = highlighted;
        this.hasAd = hasAd;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getCredits() {
        return credits;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean hasAd() {
        return hasAd;
    }
}
