package ads.config;

/**
 * Gson model of the master reply's "cp" object; no field of it is read.
 */
public class CpConfig {
}
