/*
 * Base class for walking and printing a SQL query tree, giving a default for every hook so a
 * subclass overrides only what it needs. Most visit and print hooks return null by default.
 * visitWhere and visitTableRef pass their input through, printOrderItem defers to printOrder,
 * getDialect returns SqlDialect.DEFAULT and visitGroup does nothing. The static convertSelect
 * hands a statement to SelectConverter.
 */
package WelneTia;

public abstract class SqlTreeVisitor {

    @SuppressWarnings("unused")
    public SelectStatement visitSelect(QueryModel model)
            throws Exception {
        // By default no statement is built, so a subclass has to override this to produce one.
        return null;
    }

    public ExpressionNode visitFrom(QueryModel model)
            throws Exception {
        return null;
    }

    /**
     * Unlike most visit hooks, the default passes the incoming WHERE expression through unchanged
     * instead of dropping it.
     */
    public ExpressionNode visitWhere(
            ExpressionNode base,
            QueryModel model)
            throws Exception {
        return base;
    }

    /**
     * Parameter order is the reverse of visitWhere, and the default returns null rather than base,
     * so an unoverridden hook yields no HAVING expression.
     */
    @SuppressWarnings("unused")
    public ExpressionNode visitHaving(QueryModel model, ExpressionNode base)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printSelect(SelectStatement node)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printExpression(ExpressionNode node)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String visitColumnName(QueryModel model)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printTable(TableReference node)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printJoin(JoinClause node)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printLimit(LimitClause node)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printAlias(TableReference node) throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printOrder(OrderItem expr)
            throws Exception {
        return null;
    }

    /**
     * Ignores the model and defers to printOrder, so overriding printOrder alone changes what both
     * return.
     */
    public String printOrderItem(QueryModel model, OrderItem expr)
            throws Exception {
        return printOrder(expr);
    }

    @SuppressWarnings("unused")
    public String printOrderDirection(OrderItem expr)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printBinary(ExpressionNode parent, ExpressionNode node)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printGroup(GroupByClause node) throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public WindowSpec visitWindow(QueryModel model)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printWindow(WindowSpec node)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public UnionQuery visitUnion(QueryModel model)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printUnion(UnionQuery node)
            throws Exception {
        return null;
    }

    /**
     * Receives an already rendered SQL string and a distinct marker for one union branch; the
     * default combines nothing and returns null.
     */
    @SuppressWarnings("unused")
    public String printUnionPart(UnionQuery node, String distinctValue, String sql)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printQualified(String id1, String id2,
                                          String id3) throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printList(NodeList<UnionQuery> list)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public ExpressionNode visitCondition(QueryModel model)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printCondition(ExpressionNode node)
            throws Exception {
        return null;
    }

    /**
     * No printer by default; callers get null unless a subclass supplies one.
     */
    public SqlPrinter newPrinter() {
        return null;
    }

    /**
     * The only default here that returns a fixed non-null value without taking an input.
     */
    @SuppressWarnings("unused")
    public SqlDialect getDialect() {
        return SqlDialect.DEFAULT;
    }

    @SuppressWarnings("unused")
    public String printName(String value)
            throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printOp(Operator operation) throws Exception {
        return null;
    }

    /**
     * Returns null rather than an empty array when no keywords are defined.
     */
    public String[] getKeywords() {
        return null;
    }

    @SuppressWarnings("unused")
    public TableReference visitSubquery(QueryModel model)
            throws Exception {
        return null;
    }

    /**
     * Passes the table reference through unchanged, like visitWhere does for its expression.
     */
    @SuppressWarnings("unused")
    public TableReference visitTableRef(QueryModel model, TableReference node) throws Exception {
        return node;
    }

    @SuppressWarnings("unused")
    public FunctionCall visitFunction(QueryModel model,
                                                      ExpressionNode owner,
                                                      FunctionName name, SelectStatement node) throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printSelectHead(SelectStatement parsedSource) {
        return null;
    }

    @SuppressWarnings("unused")
    public String printCast(CastExpression expr) {
        return null;
    }

    /**
     * Empty body with no return value, so it has an effect only when overridden.
     */
    @SuppressWarnings("unused")
    public void visitGroup(QueryModel model, GroupByClause node) throws Exception {
    }

    @SuppressWarnings("unused")
    public TableReference visitJoinTable(TableReference source,
                                                     SubqueryNode subquery, QueryModel model) throws Exception {
        return null;
    }

    @SuppressWarnings("unused")
    public String printJoinTable(JoinClause join, TableReference node)
            throws Exception {
        return null;
    }

    /**
     * Static, so subclass overrides play no part; it delegates directly to
     * SelectConverter.convert.
     */
    public static ExpressionNode convertSelect(QueryModel context, SelectStatement exp)
            throws Exception {
        return SelectConverter.convert(context, exp);
    }
}
