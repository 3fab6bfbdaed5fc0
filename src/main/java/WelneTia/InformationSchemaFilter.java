package WelneTia;

/*
 * Visitor that picks up the schema and table named in the equality filters of information schema queries
 */
final class InformationSchemaFilter implements SqlVisitor {
  private String table;
  private String schema;
  private final String targetTable;

  /*
   * initialize w/ no targetTable
   */
  public InformationSchemaFilter() {
    targetTable = "";
  }

  /*
   * Initialize w/ target table
   */
  public InformationSchemaFilter(
    String targetTable
  ) {
    this.targetTable = targetTable;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void visit(
    SqlQuery q
  ) throws DriverException{
    // nop
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void visit(
    SqlExpression e
  ) throws DriverException{
    // nop
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void visit(
    SqlTableSource e
  ) throws DriverException{
    // nop
    
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void visit(
    SqlCondition e
  ) throws DriverException{
    // only interested in string comparisons against column names for the schema and table
    if (!(e instanceof SqlComparison)) {
      return;
    }
    
    SqlComparison comp = (SqlComparison)e;
    if (comp.getOperator() != ComparisonOperator.EQUAL)
      // not interested in >, <, <>, etc, only =
      return;

    //  queries like the following name the schema and table:
    //
    //  mysql> select table_name from information_schema.tables where table_schema = 'sys' and table_name = 'sys_config';
    //  mysql> select column_name from information_schema.key_column_usage where table_schema = 'sys' and table_name = 'sys_config' and constraint_name = 'PRIMARY';
    //  mysql> select routine_schema from information_schema.routines where routine_schema = 'mysql';
    //  mysql> select SPECIFIC_SCHEMA from information_schema.PARAMETERS where SPECIFIC_SCHEMA = 'mysql';
    //  mysql> show create procedure mysql.table_name;
    //
    if (comp.getLeft() instanceof SqlColumn && comp.getRight().isConstant() && comp.getRight().getValue().getType() == ValueType.STRING) {
      if (Utils.equalsIgnoreCase("TABLE_NAME", comp.getColumnName())) {
        table = comp.getRight().getValue().getString("");
        return;
      } else if (Utils.equalsIgnoreCase("TABLE_SCHEMA", comp.getColumnName())) {
        schema = comp.getRight().getValue().getString("");
        return;
      }
    }
    // handles queries like
    // mysql> select table_schema from information_schema.keycolumnusage where referenced_table_schema = 'mysql' and referenced_table_name = 'db';
    if (Utils.equalsIgnoreCase(targetTable, "KEY_COLUMN_USAGE")) {
      if (comp.getLeft() instanceof SqlColumn && comp.getRight().isConstant() && comp.getRight().getValue().getType() == ValueType.STRING) {
        if (Utils.equalsIgnoreCase("REFERENCED_TABLE_SCHEMA", comp.getColumnName())) {
          schema = comp.getRight().getValue().getString("");
        }
        else if (Utils.equalsIgnoreCase("REFERENCED_TABLE_NAME", comp.getColumnName())) {
          table = comp.getRight().getValue().getString("");
        }
        else if (Utils.equalsIgnoreCase("CONSTRAINT_SCHEMA", comp.getColumnName())) {
          schema = comp.getRight().getValue().getString("");
        }
      }
    }
    // handles queries like:
    // mysql> select routine_schema from information_schema.routines where routine_schema = 'mysql';
    else if ( Utils.equalsIgnoreCase(targetTable, "ROUTINES") ) {
      if ( (comp.getLeft() instanceof SqlColumn) && ( comp.getRight().isConstant() ) && (comp.getRight().getValue().getType() == ValueType.STRING) && Utils.equalsIgnoreCase("ROUTINE_SCHEMA", comp.getColumnName())) {
        schema = comp.getRight().getValue().getString("");
      }
    }
    // handles queries like:
    // mysql> select SPECIFIC_SCHEMA from information_schema.PARAMETERS where SPECIFIC_SCHEMA = 'mysql';
    else if ( Utils.equalsIgnoreCase(targetTable, "PARAMETERS") ) {
      if ( (comp.getLeft() instanceof SqlColumn) && ( comp.getRight().isConstant() ) && (comp.getRight().getValue().getType() == ValueType.STRING) && Utils.equalsIgnoreCase("SPECIFIC_SCHEMA", comp.getColumnName())) {
        schema = comp.getRight().getValue().getString("");
      } else if ( (comp.getLeft() instanceof SqlColumn) && ( comp.getRight().isConstant() ) && (comp.getRight().getValue().getType() == ValueType.STRING) && Utils.equalsIgnoreCase("SPECIFIC_NAME", comp.getColumnName())) {
        table = comp.getRight().getValue().getString("");
      }
    }
    // handles queries like:
    // mysql> show create procedure mysql.table_name;
    else if ( Utils.equalsIgnoreCase(targetTable, "proc") ) {
      if ( (comp.getLeft() instanceof SqlColumn) && ( comp.getRight().isConstant() ) && (comp.getRight().getValue().getType() == ValueType.STRING) && Utils.equalsIgnoreCase("db", comp.getColumnName())) {
        schema = comp.getRight().getValue().getString("");
      }
    }
    
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void visit(
    SqlOrderItem e
  ) throws DriverException{
    // nop
  }

  public String getSchema() {
    return schema;
  }

  public String getTable() {
    return table;
  } 
}
