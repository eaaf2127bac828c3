/*
 * Mutable record of one call, shared by the call engine, the cost dialog and the history: the
 * telecom Call if there is one, the contact and country, a date for each phase, billing fields and
 * a state that starts at Call.STATE_NEW.
 */
package unnamed;

import android.os.vo.Country;
import android.telecom.Call;

import androidx.annotation.Nullable;

import com.base.exception.NotAException;

import java.util.Date;

public class CallInfo {
	public final Call call;
	public int state = Call.STATE_NEW;
	@Nullable
	public DetailsHolder details;
	/**
	 * CallHelper fills this when the call ends, counting every started minute in full.
	 */
	public int durationMins;
	public long timestamp;
	public int flags;

	public Contact contact;
	public Country country;

	public int priority;
	public int mode;
	public Date startDate;
	public Date connectedDate;
	public Date lastUpdateDate;
	public Date disconnectedDate;
	public int regState = 9999;
	/**
	 * Boxed so that null can mean no cause yet; setCause keeps only the first value.
	 */
	public Integer cause;
	public int pendingCount = 0;
	public int cost = 0;
	public String phoneNumber;
	public int port = -1;
	/**
	 * CallHelper's end listener multiplies this by durationMins to get cost.
	 */
	public int costPerMin;
	public boolean dialed = false;
	public int maxCallMins;

	/**
	 * The call may be null when built through the no-argument constructor.
	 */
	public CallInfo(Call call){
		this.call = call;
		this.priority = 2;
		this.mode = 0;
		this.flags = 0;
		details = new DetailsHolder();
		// The start date is the construction time.
		startDate = new Date();
	}

	public CallInfo(){
		this(null);
	}

	public int getState() {
		return state;
	}

	public int getFlags() {
		return flags;
	}

	public boolean hasCause() {
		return cause != null;
	}

	public void reset() {

	}

	public boolean isRelevant() {
		final int state = getState();
		// Not relevant once disconnected or in state 1001 or 1002.
		return state != Call.STATE_DISCONNECTED && state != 1001 && state != 1002;
	}

	public void setCause(int code) {
		// Only the first cause is kept; later calls leave it unchanged.
		if(cause == null) {
			cause = code;
		}
	}

	public void setFlags(int flags) {
		new StringBuilder().append("setFlags() called with: flags = [").append(flags).append("]");
		new NotAException();
		this.flags = flags;
	}

	public void setState(int state) {
		new StringBuilder().append("setState() called with: state = [").append(state).append("]");
		new NotAException();
		this.state = state;
	}

	/** No call is marked premium: nothing gives a call paid-version data. */
	public boolean isPremium() {
		return false;
	}

	public static class DetailsHolder {
		public final Call.Details details = null;
	}
}
