/*
 * Builds the networking stack in three layers. A Gson instance adds custom date and contact-group
 * parsing. An OkHttp client adds cookies, long timeouts, request and error-correcting
 * interceptors, and an authenticator. A Retrofit instance over that client creates the API
 * interfaces. Gson feeds both the Retrofit converter and the error-correcting interceptor, and the
 * single Retrofit instance backs every API interface. API failures reported by the
 * error-correcting interceptor become analytics events through WagEventsManager. The base URL is
 * fixed in release builds and can be overridden from shared preferences in other builds.
 */
package com.galtara.walker.di;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.galtara.walker.BuildConfig;
import com.galtara.walker.constant.Constants;
import com.galtara.walker.data.EndPoint;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.model.Contact;
import com.galtara.walker.model.ContactGroup;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;
import com.galtara.walker.rest.AuthenticatorInterceptor;
import com.galtara.walker.rest.ErrorCorrectingInterceptor;
import com.galtara.walker.rest.RequestInterceptor;
import com.galtara.walker.rest.RetrofitApi;
import com.galtara.walker.rest.RetrofitApiClient;
import com.galtara.walker.rest.RetrofitApiClientKotlin;
import com.galtara.walker.rest.RetrofitApiKotlin;

import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

public class RestModule {

	/**
	 * Unit for the 150-unit connect, read and write timeouts set on the HTTP client, giving 150
	 * seconds each.
	 */
	private static final TimeUnit timeoutUnit = TimeUnit.SECONDS;

	/**
	 * Binds the ApiClient interface to its Retrofit-backed implementation. The implementation is
	 * passed in, not constructed here.
	 */
	@Singleton
	public ApiClient apiClient(RetrofitApiClient retrofitApiClient) {
		return retrofitApiClient;
	}

	@Singleton
	public ApiClientKotlin apiClientKotlin(RetrofitApiClientKotlin retrofitApiClient) {
		return retrofitApiClient;
	}

	/**
	 * Registers the two custom deserializers; all other types use Gson's default reflection-based
	 * mapping.
	 */
	@Singleton
	public Gson gson() {
		return new GsonBuilder()
				.registerTypeAdapter(Date.class, new DateDeserializer())
				.registerTypeAdapter(ContactGroup.class, new ContactGroupDeserializer())
				.create();
	}

	@Singleton
  public Retrofit retrofit(RequestInterceptor requestInterceptor, Gson gson, @NonNull ErrorCorrectingInterceptor errorCorrectingInterceptor, @NonNull AuthenticatorInterceptor oAuth2AuthenticatorInterceptor) {
    // Release builds use the built-in endpoint. Other build types read a dev_endpoint override
    // from the user_data preferences and fall back to the same built-in URL when none is stored.
    // The app context is read statically, so the Application must exist before this runs.
    String endpoint = "release".matches(BuildConfig.BUILD_TYPE)
        ?
        BuildConfig.END_POINT.url
        :
        com.galtara.walker.Application.getAppContext().getSharedPreferences("user_data", Context.MODE_PRIVATE)
            .getString("dev_endpoint", BuildConfig.END_POINT.url);

			// HTTP logging interceptor, created with logging turned off and not added to the client
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

    //To use cookies between two calls
    final CookieManager cookieManager = new CookieManager();
    // Accepting all cookies lets a cookie set by one response be sent back on later requests,
    // because the cookie jar wraps this manager for the whole life of the client.
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    // Interceptors run in the order they are added. requestInterceptor sees each outgoing request
    // before errorCorrectingInterceptor, and errorCorrectingInterceptor sees each response first
    // on the way back. The authenticator is consulted only when a response demands authentication,
    // such as a 401. HTTP_1_1 must stay in the protocol list, because OkHttp rejects a list that
    // lacks it.
    OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(150L, timeoutUnit)
        .readTimeout(150L, timeoutUnit)
        .writeTimeout(150L, timeoutUnit)
        .cookieJar(new JavaNetCookieJar(cookieManager))
        .addInterceptor(requestInterceptor)
        .addInterceptor(errorCorrectingInterceptor)
        .authenticator(oAuth2AuthenticatorInterceptor)
        .protocols(Arrays.asList(new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1}))
        .build();

    // The Gson converter maps JSON bodies to model objects with the custom deserializers, and the
    // RxJava 2 adapter lets API methods return Rx types. Retrofit rejects a base URL whose path
    // does not end in a slash.
    return new Retrofit.Builder()
        .baseUrl(endpoint)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  @Singleton
  public RetrofitApi retrofitApi(Retrofit retrofit) {
    // Retrofit builds a runtime proxy for the interface, so each annotated method becomes an HTTP
    // call through the shared client.
    return retrofit.create(RetrofitApi.class);
  }

  @Singleton
  public RetrofitApiKotlin retrofitApiKotlin(Retrofit retrofit) {
    return retrofit.create(RetrofitApiKotlin.class);
  }

  /**
   * Static helper whose result is the type retrofit() takes as the client's authenticator.
   */
  static AuthenticatorInterceptor createAuthenticatorInterceptor(Application application,
      PersistentDataManager persistentDataManager, SessionManager sessionManager) {
    return new AuthenticatorInterceptor(application, persistentDataManager, sessionManager);
  }

  static ErrorCorrectingInterceptor createErrorCorrectingInterceptor(WagEventsManager wagEventsManager, Gson gson) {
    // The lambda captures wagEventsManager, so each failure the interceptor reports is forwarded
    // with its URL, code, message and body.
    return new ErrorCorrectingInterceptor(gson, (url, errorCode, errorMessage, errorBody) -> {
      reportApiFailure(wagEventsManager, url, errorCode, errorMessage, errorBody);
    });
  }

  private static void reportApiFailure(WagEventsManager wagEventsManager, String url, int errorCode, String errorMessage, String errorBody) {
    postApiFailureEvent(wagEventsManager, url, errorCode, errorMessage, errorBody);
  }

  /**
   * Tries each configured date format in turn for every Date value. A new SimpleDateFormat is made
   * for each attempt, so no formatter state is shared between parses. Parsing uses the device's
   * default locale.
   */
  private class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement je, Type type, JsonDeserializationContext jdc)
        throws JsonParseException {
      // getAsString throws if the element is an object or array, so such input fails before any
      // format is tried.
      String dateAsString = je.getAsString();
      // Formats are tried in array order and the first that parses wins. SimpleDateFormat.parse
      // may stop before the end of the string, so the date-and-time format comes first.
      for (String format : Constants.DATE_FORMATS) {
        try {
          return new SimpleDateFormat(format, Locale.getDefault()).parse(dateAsString);
        } catch (ParseException pe) {
          // try the next format
        }
      }
      // Reached only when no format matched. The message lists every supported format, which helps
      // when a server date is rejected.
      throw new JsonParseException("Un-parsable date: \"" + dateAsString + "\". Supported formats: " + Arrays.toString(Constants.DATE_FORMATS));
    }
  }

  /**
   * Expects an object whose values are arrays of contact objects, for example {"A": [{...},
   * {...}]}. A non-object root, a non-array value, or a non-object array item throws
   * JsonParseException.
   */
  private class ContactGroupDeserializer implements JsonDeserializer<ContactGroup> {
    @Override
    public ContactGroup deserialize(JsonElement jsonElement, Type type,
        JsonDeserializationContext jsonDeserializationContext)
        throws JsonParseException {
      if (!jsonElement.isJsonObject()) {
        throw new JsonParseException("expected ContactGroup to be object");
      }
      Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
      ContactGroup group = new ContactGroup();
      for (Map.Entry<String, JsonElement> entry : entries) {
        group.firstLetterKey = entry.getKey();
        // Each key starts a new list, so contacts are collected under the key now being read.
        group.contactsList = new ArrayList<>();
        JsonElement e = entry.getValue();
        if (!e.isJsonArray()) {
          throw new JsonParseException("expected a list as value for key: " + entry.getKey());
        }

        JsonArray array = e.getAsJsonArray();
        for (JsonElement m : array) {
          if (!m.isJsonObject()) {
            throw new JsonParseException("expected object");
          }
          // Each contact is parsed through the context, so its fields use this same Gson
          // configuration, including the Date deserializer.
          Contact contact = jsonDeserializationContext
              .deserialize(m.getAsJsonObject(), Contact.class);
          // Null results from the context are skipped instead of being added to the list.
          if (contact != null) {
            group.contactsList.add(contact);
          }
        }
      }
      return group;
    }
  }

  @NonNull
  public static String getBaseURL(@NonNull Application application) {
    // Release builds return the production endpoint. Other builds use the dev_endpoint preference
    // and fall back to the staging endpoint. retrofit() instead falls back to
    // BuildConfig.END_POINT.
    return "release".matches(BuildConfig.BUILD_TYPE) ? EndPoint.PROD.url
        : application.getSharedPreferences("user_data", Context.MODE_PRIVATE)
            .getString("dev_endpoint", EndPoint.STAGING.url);
  }

  private static void postApiFailureEvent(WagEventsManager wagEventsManager, String url, int errorCode, String errorMessage,
      String errorBody) {
    // The map uses the keys url, error_code, error_message and error_body; errorCode is boxed to
    // an Integer when stored.
    Map<String, Object> params = new HashMap<>();

    params.put("url", url);
    params.put("error_code", errorCode);
    params.put("error_message", errorMessage);
    params.put("error_body", errorBody);

    // The whole failure is posted as one analytics event named "API Request Failed".
    wagEventsManager.postSegmentEvent("API Request Failed", params);
  }
}
