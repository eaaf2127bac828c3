/*
 * Pairs a nullable Retrofit Response with a nullable Throwable. success and error each reject a
 * null argument and set the other field to null, while the public constructor accepts any
 * combination.
 */
package unnamed;

import java.util.Objects;

import javax.annotation.Nullable;

import retrofit2.Response;

public final class ApiResult<T> {
    @Nullable
    public final Response<T> response;
    @Nullable
    public final Throwable throwable;

    public ApiResult(@Nullable Response<T> response, @Nullable Throwable throwable) {
        this.response = response;
        this.throwable = throwable;
    }

    public static <T> ApiResult<T> success(Response<T> response) {
        return new ApiResult(Objects.requireNonNull(response, "response == null"), null);
    }

    public static <T> ApiResult<T> error(Throwable error) {
        return new ApiResult((Response)null, Objects.requireNonNull(error, "error == null"));
    }
}
