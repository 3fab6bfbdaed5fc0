package WelneTia;

import cdata.jdbc.marklogic.ITokenStore;
import cdata.jdbc.marklogic.ITokenStoreFactory;

/**
 * Any object with the methods of ITokenStoreFactory; one without them is refused here.
 */
public class TokenStoreFactoryAdapter implements ITokenStoreFactory {
  private final ITokenStoreFactory impl;

  public TokenStoreFactoryAdapter(Object impl) {
    this.impl = ReflectiveProxy.adapt(impl, ITokenStoreFactory.class);
  }

  public ITokenStore getStore(String id) throws Exception {
    return impl.getStore(id);
  }
}
