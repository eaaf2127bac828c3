/*
 * A Retrofit endpoint that posts the account as JSON to user/create; the returned Call must still
 * be executed.
 */
package unnamed;

import android.os.vo.CommRespone;
import android.os.vo.UserAccount;
import android.os.vo.UserAccountSettings;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Signs the device in; the reply carries the account's settings, counters and coin total.
 */
public interface UserService {
    @POST("user/create")
    Call<CommRespone<UserAccountSettings>> createUser(@Body UserAccount account);
}
