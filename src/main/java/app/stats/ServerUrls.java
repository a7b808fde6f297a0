package app.stats;

public final class ServerUrls {

    public static String testTimeUrl = "http://stats.example:8180/action/test/time.php";
    public static String testRegUrl = "http://stats.example:8180/action/test/regInterface.php";
    public static String testLogUrl = "http://stats.example:8180/action/test/logInterface.php";
    public static String testInterfaceUrl = "http://stats.example:8180/action/test/testInterface.php";


    public static String timeUrl; // StatsCore sets it from the string resource stats_time_url
    public static String regUrl; // StatsCore sets it from the string resource stats_reg_url
    public static String logUrl; // StatsCore sets it from the string resource stats_log_url
    public static String interfaceUrl = "http://stats.example:8180/action/v1.0/testInterface.php";

    public final static Short appCode1001 = 1001;
    public final static Short appCode1002 = 1002;
    public final static Short appCode1003 = 1003;
    public final static Short appCode1004 = 1004;
    public final static Short appCode1005 = 1005;

    public final static Short appCode5000 = 5000;


}
