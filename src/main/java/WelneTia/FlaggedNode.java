package WelneTia;

/**
 * A parse tree node that holds an active flag and a parent reference.
 */
class FlaggedNode extends BaseNode implements Flaggable {
  /** the active flag */
  private boolean isActive;
  /** reference to parent */
  private ParentRef parent;

  
  /**
   * Create an instance
   * @param pos position of node in original source text
   */
  public FlaggedNode(
    int pos, 
    boolean isActive,
    ParentRef parent
  ) {
    super(pos);
    this.isActive = isActive;
    this.parent = parent;
  }
  
  /**
   * Create an instance for cloneability
   * @param orig original instance
   */
  private FlaggedNode(
    FlaggedNode orig
  ) throws Exception {
    super(orig);
    this.isActive = orig.isActive;
    this.parent = orig.parent;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isActive() {
    return isActive;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void deactivate() {
    isActive = false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ParentRef getParent() {
    return parent;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected BaseNode copy(
  ) throws Exception{
    return new FlaggedNode(this);
  }
}
