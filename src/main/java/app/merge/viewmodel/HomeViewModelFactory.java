package app.merge.viewmodel;

public final class HomeViewModelFactory implements x.a.a {

  /**
   * Holder idiom: the JVM builds the single instance once, on first access.
   */
  public static final class HomeViewModelHolder {
    public static final HomeViewModelFactory instance = new HomeViewModelFactory();
  }

  @Override
  public Object get() {
      return new HomeViewModel();
  }
}
