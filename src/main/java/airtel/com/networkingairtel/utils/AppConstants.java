package airtel.com.networkingairtel.utils;

/**
 * Shared tunables. They are mutable statics, so an assignment anywhere changes behaviour app-wide.
 */
public class AppConstants {

  public static boolean debugLogEnabled = false;

  public static String baseUrl = "https://games.example/networkgame-app/networkGames/";
  public static String playStoreUrl =
      "https://play.google.com/store/apps/details?id=airtel.com.networkingairtel&hl=en";
  public static String appVersion = "1.0";
  public static String gameId = "NG1";
  /**
   * Compared ignoring case with the status field in Utils.isSuccessStatus. The code below is used
   * by isAlternateSuccessStatus.
   */
  public static String successStatusCode = "1210";
  public static String alternateStatusCode = "1214";

  public static String shouldPlayMusicKey = "shouldPlayMusic";
  public static String preferencesName = "Preferences";
  public static String baseValuesKey = "base_values";

  public static int animationDelay = 16000;
  public static int maxBatchSize = 150;
  public static int customerBase2G = 30000;
  public static int maxCustomers2G = 30000;
  public static int readTimeoutMs = 30000;

  public static double penaltyRate = 0.1;
  /**
   * About one frame at 60 fps (1000 / 60). frameInterval below is about one frame at 30 fps.
   */
  public static float frameDurationMs = 16.6667f;
  /**
   * Each min/max pair feeds nextInt(max - min) in Utils, so every max must stay above its min.
   */
  public static int minRandomDelayMs = 5000;
  public static int maxRandomDelayMs = 120000;
  public static int splashDelayMs = 15000;
  public static int maxCustomers3G = 15000;
  public static int bonusScore = 550;
  public static double bonusRate = 0.4;
  public static int roundCount = 15;
  public static int minRandomShortMs = 2000;
  public static int maxRandomLongMs = 80000;
  public static int scoreDelayMs = 10000;
  public static int maxCustomers4G = 10000;
  public static int tickIntervalMs = 500;
  public static float frameInterval = 33.33333f;
  public static int minRandomMs = 1000;
  public static int maxRandomMs = 50000;

  public static double difficultyFactor = 1.5;
  public static float playerSpeed = 25f;

  /**
   * These have no initial value and stay 0 until assigned.
   */
  public static float lowScoreLimit;
  public static float scoreMultiplier;
  public static float defaultRate;

  public static int maxTimerMs = 50000;
  public static int maxScoreCount = 600;
  public static double defaultScale = 1;
  public static int maxRetryCount = 8;
  public static int roundTimeoutMs = 60000;

  public static int maxLevel = 25;

  public static float twoGRate = 10f;
  public static float textSizeSmall = 18f;
  public static float textSizeLarge = 24f;
}
