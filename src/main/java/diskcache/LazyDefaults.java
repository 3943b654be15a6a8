/*
 * Exposes one static value made by passing ServiceProviderSupplier(22) to BitmapConfigUtils.lazy.
 */
package diskcache;

import app.image.ServiceProviderSupplier;

import Jb.q_2;

import utils.BitmapConfigUtils;

public abstract class LazyDefaults {
    public static final q_2 lazyValue = BitmapConfigUtils.lazy(new ServiceProviderSupplier(22));
}
