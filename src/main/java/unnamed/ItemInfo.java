/*
 * Holds an item's name, description, link, icon link and priority as public mutable fields with
 * matching getters.
 */
package unnamed;

public class ItemInfo {
    public String name;

    public String description;

    public String url;

    public String iconUrl;

    /**
     * Boxed, so it can be null; unboxing getPriority() for an item built with two arguments throws
     * NullPointerException.
     */
    public Integer priority;

    /**
     * Leaves url, iconUrl and priority null.
     */
    public ItemInfo(String name, String description)
    {
        this(name, description, null, null, null);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getPriority() {
        return priority;
    }

    public ItemInfo(String name, String description, String url, String iconUrl, Integer priority) {
        this.name = name;
        this.description = description;
        this.url = url;
        this.iconUrl = iconUrl;
        this.priority = priority;
    }
}
