/*
 * Retrofit endpoints for the game backend: each one POSTs a JSON object built from the given map
 * to a path under the base URL. It returns the response body parsed by Gson into a plain Object.
 */
package airtel.com.networkingairtel.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.HashMap;

public interface GameApi {

    @POST("getGameBaseValues")
    Call<Object> getGameBaseValues(@Body HashMap<String, Object> params);

    @POST("displayScoreBoard")
    Call<Object> displayScoreBoard(@Body HashMap<String, Object> params);

    @POST("getLeaderBoard")
    Call<Object> getLeaderBoard(@Body HashMap<String, Object> params);

    @POST("submitGameScore")
    Call<Object> submitGameScore(@Body HashMap<String, Object> params);

    @POST("resetGame")
    Call<Object> resetGame(@Body HashMap<String, Object> params);
}
