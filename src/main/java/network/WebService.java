/*
 * Three JSON POST calls, each returning an RxJava 2 Observable from one Retrofit instance that
 * converts with Gson.
 */
package network;

import io.reactivex.Observable;

import network.model.CelebRequest;
import network.model.CelebResponse;
import network.model.InitRequest;
import network.model.InitResponse;
import network.model.SelfieRequest;
import network.model.SelfieResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The API server's calls. The base URL is read from the system property "icon.api.url" when the
 * class loads.
 */
public interface WebService {

    /**
     * Read once when the interface initializes, so the property must be set before first use;
     * Retrofit rejects a base URL whose path lacks a trailing slash.
     */
    String BASE_URL = System.getProperty("icon.api.url", "http://127.0.0.1:8080/");

    /**
     * Interface fields are implicitly static final, so all callers share this one instance.
     */
    WebService service = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(WebService.class);

    @POST("init")
    Observable<InitResponse> init(@Body InitRequest request);

    @POST("selfie")
    Observable<SelfieResponse> selfie(@Body SelfieRequest request);

    @POST("celeb")
    Observable<CelebResponse> celeb(@Body CelebRequest request);
}
