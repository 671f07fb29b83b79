/*
 * One entry of the high-score list, pairing a round number with its score; absent JSON fields keep
 * the defaults 0 and 0.0.
 */
package airtel.com.networkingairtel.model.highscoreResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreList {

@SerializedName("round")
@Expose
private int round;
@SerializedName("score")
@Expose
private double score;

public int getRound() {
return round;
}

public double getScore() {
return score;
}

public void setRound(int round) {
this.round = round;
}

public void setScore(double score) {
this.score = score;
}

}
