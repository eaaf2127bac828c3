package unnamed;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Holds either a response or a throwable. The factories ensure exactly one is non-null; the
 * constructor does not.
 */
public final class ApiResult<T> {
    @Nullable
    public final ApiResponse<T> response;
    @Nullable
    public final Throwable throwable;

    public ApiResult(@Nullable ApiResponse<T> response, @Nullable Throwable throwable) {
        this.response = response;
        this.throwable = throwable;
    }

    public static <T> ApiResult<T> success(ApiResponse<T> response) {
        return new ApiResult(Objects.requireNonNull(response, "response == null"), null);
    }

    public static <T> ApiResult<T> error(Throwable error) {
        return new ApiResult((ApiResponse)null, Objects.requireNonNull(error, "error == null"));
    }
}
