package word.core.common.app.di;

import word.search.sopa.deletras.activity.BaseActivity;

/**
 * Implemented by DaggerActivityComponent, which fills the activity's fields through
 * BaseActivityMembersInjector.
 */
public interface ActivityInjector {
  void inject(BaseActivity baseActivity);
}
