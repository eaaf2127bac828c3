/*
 * Builds one Retrofit instance on demand and turns Retrofit Calls into RxJava subscriptions.
 * create() builds the instance the first time a service is needed, so setBaseUrl, which clears it,
 * takes effect for the next service created; services made earlier keep the old instance. request
 * wraps the call in CallObservable, runs it on the io scheduler and delivers on the main thread.
 * subscribe and enqueue are the same call under other names.
 */
package unnamed

import free.call.international.voip.phone.number.wifi.whatscall.freecall.callglobal.billing.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend client. It builds Retrofit services with Gson against the base URL in the string
 * resource api_base_url, and runs each call on an io thread, delivering on the main thread.
 * Injector and ServiceLocator are other names for it.
 */
class ApiClient private constructor() {
    private var retrofit: Retrofit? = null

    /** Builds the Retrofit instance from the current base URL. */
    fun prepare() {
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl ?: AdManager.getAppContext().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(service: Class<T>): T {
        // The first service created builds the Retrofit instance, and later calls reuse it until
        // setBaseUrl clears it.
        if (retrofit == null) prepare()
        return retrofit!!.create(service)
    }

    fun <T> createService(service: Class<T>): T = create(service)

    /**
     * Shows loading, then gives the callback the reply body, or null when the reply is empty or
     * not HTTP 200; a transport failure goes to onError. Loading is hidden before either. Disposing
     * the result drops the reply.
     */
    fun <T> request(call: Call<T>, loading: RequestLoadingCallback?, callback: ResponseObserver<T>): Disposable {
        loading?.showLoading()
        // If the result is disposed before the reply, neither callback runs, so hideLoading is not
        // called either.
        return CallObservable(call)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading?.hideLoading()
                // Any code other than 200, including 204, gives null, and so does a 200 with an
                // empty body; the callback cannot tell these cases apart.
                callback.onNext(if (response.code() == 200) response.body() else null)
            }, { e ->
                loading?.hideLoading()
                callback.onError(e)
            })
    }

    fun <T> subscribe(call: Call<T>, loading: RequestLoadingCallback?, callback: ResponseObserver<T>) =
        request(call, loading, callback)

    fun <T> enqueue(call: Call<T>, loading: RequestLoadingCallback?, callback: ResponseObserver<T>) =
        request(call, loading, callback)

    companion object {
        private val instance = ApiClient()
        // Lives in the companion so setBaseUrl changes what the single instance uses; null means
        // the string resource is used.
        private var baseUrl: String? = null

        @JvmStatic
        fun getInstance(): ApiClient = instance

        @JvmStatic
        fun get(): ApiClient = instance

        /** Used only by tests: points the client at the server they started. */
        @JvmStatic
        fun setBaseUrl(url: String) {
            baseUrl = url
            // Clearing the instance makes the next create() call prepare() again with the new URL.
            instance.retrofit = null
        }
    }
}

/**
 * Both aliases name the same class, so Injector.getInstance() and ServiceLocator.get() return the
 * one shared instance.
 */
typealias Injector = ApiClient

typealias ServiceLocator = ApiClient
