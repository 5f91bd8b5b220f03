package app.singleton;

import app.ads.AdHandler;

//Java program to implement
// singleton pattern
public class Singleton {
    public static Singleton instance;

    public static Singleton getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from each building an instance.
        if (instance == null) {
            // The lock is the AdHandler class object, so this waits on any other code that
            // synchronizes on that class.
            synchronized (AdHandler.class) {
                if (instance == null) {
                    instance = new Singleton();
                }
            }
        }

        return instance;
    }
}
