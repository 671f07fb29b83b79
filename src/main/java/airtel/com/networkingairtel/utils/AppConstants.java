package airtel.com.networkingairtel.utils;

/**
 * Shared tunables. They are mutable statics, so an assignment anywhere changes behaviour app-wide.
 * The fiber, 2G, 3G and 4G values are overwritten by the server's game base values.
 */
public class AppConstants {

  public static boolean debugLogEnabled = false;

  public static String baseUrl = "https://games.example/networkgame-app/networkGames/";
  public static String playStoreUrl =
      "https://play.google.com/store/apps/details?id=airtel.com.networkingairtel&hl=en";
  public static String appVersion = "1.0";
  public static String gameId = "NG1";
  /**
   * Compared ignoring case with the status field in Utils.isSessionExpiredStatus. The code below is
   * used by isForceUpdateStatus.
   */
  public static String sessionExpiredStatusCode = "1210";
  public static String forceUpdateStatusCode = "1214";

  public static String shouldPlayMusicKey = "shouldPlayMusic";
  public static String preferencesName = "Preferences";
  public static String baseValuesKey = "base_values";

  public static int fiberCapex = 16000;
  public static int maxBatchSize = 150;
  public static int customerBase2G = 30000;
  public static int maxCustomers2G = 30000;
  public static int capex2G = 30000;

  public static double fiber2G = 0.1;
  public static float ub2G = 16.6667f;
  /**
   * Each customer range feeds nextInt(end - start) in Utils, so every end must stay above its
   * start.
   */
  public static int customerRangeStart2G = 5000;
  public static int customerRangeEnd2G = 120000;
  public static int customerBase3G = 15000;
  public static int maxCustomers3G = 15000;
  public static int idealCustomers3G = 550;
  public static double fiber3G = 0.4;
  public static int arpu3G = 15;
  public static int customerRangeStart3G = 2000;
  public static int customerRangeEnd3G = 80000;
  public static int customerBase4G = 10000;
  public static int maxCustomers4G = 10000;
  public static int idealCustomers4G = 500;
  public static float ub4G = 33.33333f;
  public static int customerRangeStart4G = 1000;
  public static int customerRangeEnd4G = 50000;

  public static double fiberIdealValue = 1.5;
  public static float ub3G = 25f;

  /**
   * These have no initial value and stay 0 until assigned.
   */
  public static float randDivisor4G;
  public static float randDivisor3G;
  public static float randDivisor2G;

  public static int capex3G = 50000;
  public static int idealCustomers2G = 600;
  public static double fiber4G = 1;
  public static int arpu2G = 8;
  public static int capex4G = 60000;

  public static int arpu4G = 25;

  public static float lb2G = 10f;
  public static float lb3G = 18f;
  public static float lb4G = 24f;
}
