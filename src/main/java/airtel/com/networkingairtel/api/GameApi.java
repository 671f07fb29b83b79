package airtel.com.networkingairtel.api;

import c.b.o;

import java.util.HashMap;

/**
 * Each endpoint takes the whole params map as its single argument; each annotation string matches
 * its method name.
 */
public interface GameApi {

    @o(a = "getGameBaseValues")
    c.b_2<Object> getGameBaseValues(@c.b.a_2 HashMap<String, Object> params);

    @o(a = "displayScoreBoard")
    c.b_2<Object> displayScoreBoard(@c.b.a_2 HashMap<String, Object> params);

    @o(a = "getLeaderBoard")
    c.b_2<Object> getLeaderBoard(@c.b.a_2 HashMap<String, Object> params);

    @o(a = "submitGameScore")
    c.b_2<Object> submitGameScore(@c.b.a_2 HashMap<String, Object> params);

    @o(a = "resetGame")
    c.b_2<Object> resetGame(@c.b.a_2 HashMap<String, Object> params);
}
