/*
 * A foreign key constraint. It holds the local key columns given at construction and, set
 * separately, the referenced tables.
 */
package WelneTia;

public class ForeignKeyConstraint extends Constraint {
  private final ColumnList localKey;
  private SqlNodeList<TableReference> referenceList;

  public ForeignKeyConstraint(SqlNodeList<TableReference> tables, ColumnList fields) {
    super(ConstraintType.FOREIGN_KEY, tables);

    localKey = fields;
  }

  public void setReferences(SqlNodeList<TableReference> references) {
	  referenceList = references;
  }

  public SqlNodeList<TableReference> getReferences()
  {
    // Null until setReferences() is called.
    return referenceList;
  }

  public ColumnList getKeyColumns() {
    return localKey;
  }
}
