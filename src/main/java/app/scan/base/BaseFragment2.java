package app.scan.base;

import r.r.y_2;

/**
 * Adds no members. It only gives subclasses a common type over y_2.
 */
public abstract class BaseFragment2 extends y_2 {
}
