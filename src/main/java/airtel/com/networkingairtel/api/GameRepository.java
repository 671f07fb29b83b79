/*
 * Thin entry point for game API calls. Each method builds the call on the shared ApiClient service
 * and enqueues it, returning at once; the result arrives later through the given ApiCallback's
 * onSuccess or onError.
 */
package airtel.com.networkingairtel.api;

import airtel.com.networkingairtel.UI.BaseActivity;

import java.util.HashMap;

public class GameRepository {

    private BaseActivity screen;

    private GameRepository(BaseActivity screen) {
        this.screen = screen;
    }

    /**
     * Each call makes a new instance; the constructor is private, so this is the only way to get
     * one.
     */
    public static GameRepository create(BaseActivity screen) {
        return new GameRepository(screen);
    }

    public void getGameBaseValues(HashMap<String, Object> params, ApiCallback<Object> callback) {
        ApiClient.getService().getGameBaseValues(params).enqueue(callback);
    }

    public void displayScoreBoard(HashMap<String, Object> params, ApiCallback<Object> callback) {
        ApiClient.getService().displayScoreBoard(params).enqueue(callback);
    }

    public void getLeaderBoard(HashMap<String, Object> params, ApiCallback<Object> callback) {
        ApiClient.getService().getLeaderBoard(params).enqueue(callback);
    }

    public void submitGameScore(HashMap<String, Object> params, ApiCallback<Object> callback) {
        ApiClient.getService().submitGameScore(params).enqueue(callback);
    }

    public void resetGame(HashMap<String, Object> params, ApiCallback<Object> callback) {
        ApiClient.getService().resetGame(params).enqueue(callback);
    }
}
