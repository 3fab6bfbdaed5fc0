/*
 * Splits registrations between a local list of container entries and a lock-guarded
 * ThreadSafeRegistry that holds all other entries and all types. A non-container entry is also
 * copied into the first container's EntryContainer when that container holds one. Name listing
 * puts container names first, while lookup checks the fallback first. Type operations pass
 * straight to the fallback.
 */
package WelneTia;

import java.util.ArrayList;

final class CompositeNameRegistry extends NameRegistry
{
  /**
   * Holds only ContainerEntry instances, in registration order; these are never passed to the
   * fallback.
   */
  private final ArrayList<RegistryEntry> entries;
  private final NameRegistry fallback;

  public CompositeNameRegistry()
  {
    entries = new ArrayList();
    fallback = new ThreadSafeRegistry();
  }

  @Override
  public void register(RegistryEntry e)
  {
    if ((e instanceof ContainerEntry))
    {
      entries.add(e);
      return;
    }
    // Only the entry at index 0 receives copies, and entries registered before any container
    // exists are not copied into it.
    if (entries.size() > 0)
    {
      RegistryEntry first = entries.get(0);
      if ((first.getValue() instanceof EntryContainer))
        ((EntryContainer)first.getValue()).add(e.getName(), e.getValue());
    }
    fallback.register(e);
  }

  @Override
  public String[] getNames()
  {
    String[] fb = fallback.getNames();
    // Example: two containers and three fallback names give a length-5 array, with the containers
    // at indices 0-1 and the fallback names at 2-4.
    String[] ret = new String[fb.length + entries.size()];
    for (int i = 0; i < entries.size(); i++)
      ret[i] = entries.get(i).getName();
    for (int i = entries.size(); i < ret.length; i++)
      ret[i] = fb[(i - entries.size())];
    return ret;
  }

  @Override
  public RegistryEntry find(String str)
  {
    // When a name exists in both places, the fallback's entry wins.
    RegistryEntry ret = fallback.find(str);
    if (ret != null) {
      return ret;
    }
    for (RegistryEntry e : entries)
      if (SettingsUtil.areEqual(e.getName(), str))
        return e;
    return null;
  }

  @Override
  public String[] getTypeNames() throws Exception
  {
    return fallback.getTypeNames();
  }

  @Override
  public void registerType(TypeEntry type)
  {
    fallback.registerType(type);
  }

  @Override
  public TypeEntry findType(String str)
  {
    return fallback.findType(str);
  }

  class ThreadSafeRegistry extends NameRegistry
  {
    /**
     * One monitor guards both lists, so no read sees a list in the middle of an update.
     */
    private final Object lock;
    private final ArrayList<RegistryEntry> entries;
    private final ArrayList<TypeEntry> types;

    public ThreadSafeRegistry()
    {
      lock = new Object();

      entries = new ArrayList();
      types = new ArrayList();
    }

    @Override
    public void register(RegistryEntry e)
    {
      synchronized (lock)
      {
        entries.add(e);
      }
    }

    @Override
    public String[] getNames()
    {
      synchronized (lock)
      {
        String[] ret = new String[entries.size()];
        for (int i = 0; i < ret.length; i++)
          ret[i] = entries.get(i).getName();
        return ret;
      }
    }

    @Override
    public RegistryEntry find(String str)
    {
      synchronized (lock)
      {
        // This is a linear scan, and duplicates are kept, so the earliest registered entry with a
        // matching name is returned.
        for (int i = 0; i < entries.size(); i++)
        {
          RegistryEntry entry = entries.get(i);
          if (SettingsUtil.areEqual(str, entry.getName()))
            return entry;
        }
        return null;
      }
    }

    @Override
    public String[] getTypeNames() throws Exception
    {
      synchronized (lock)
      {
        String[] ret = new String[types.size()];
        for (int i = 0; i < ret.length; i++)
          ret[i] = types.get(i).getName();
        return ret;
      }
    }

    @Override
    public void registerType(TypeEntry type)
    {
      synchronized (lock)
      {
        types.add(type);
      }
    }

    @Override
    public TypeEntry findType(String str)
    {
      synchronized (lock)
      {
        for (TypeEntry type : types)
          if (SettingsUtil.areEqual(type.getName(), str))
            return type;
        return null;
      }
    }
  }
}
