package airtel.com.networkingairtel.model.highscoreResponse;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

/**
 * One round's entry: the round number paired with the score earned in it.
 */
public class ScoreList {

@c_2(a = "round")
@a_2
private int round;
@c_2(a = "score")
@a_2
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
