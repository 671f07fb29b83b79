package airtel.com.networkingairtel.model.highscoreResponse;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

import java.util.List;

/**
 * Best score plus a per-round list. scoreList stays null, not empty, until it is set.
 */
public class Result {

@c_2(a = "bestScore")
@a_2
private double bestScore;
@c_2(a = "scoreList")
@a_2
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
