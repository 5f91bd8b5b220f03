package ads.config;

/**
 * Gson model of the master reply's "gameservice" object; no field of it is read.
 */
public class GameServiceConfig {
}
