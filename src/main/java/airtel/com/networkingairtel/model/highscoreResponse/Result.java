/*
 * Holds the best score and the list of round scores from a high-score reply. A reply without
 * bestScore leaves 0.0, and one without scoreList leaves the list null, so check the list before
 * iterating it.
 */
package airtel.com.networkingairtel.model.highscoreResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

@SerializedName("bestScore")
@Expose
private double bestScore;
@SerializedName("scoreList")
@Expose
private List<ScoreList> scoreList = null;

public double getBestScore() {
return bestScore;
}

public List<ScoreList> getScoreList() {
return scoreList;
}

public void setBestScore(double bestScore) {
this.bestScore = bestScore;
}

public void setScoreList(List<ScoreList> scoreList) {
this.scoreList = scoreList;
}

}
