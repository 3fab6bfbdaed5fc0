/*
 * Rewrites a single SELECT whose select-list expressions contain nested queries into two layers.
 * The inner select also projects every column those nested queries need, and the outer select,
 * under a generated or given alias, refers to those columns. Subclasses decide which items count
 * as nested queries and which columns they need. rewrite returns null, meaning no change, for an
 * empty select list, a compound query, or when no item qualifies.
 */
package WelneTia;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public abstract class NestedQueryRewriter extends QueryRewriter {

  private final String alias;

  public NestedQueryRewriter(RewriteContext context) {
    this(context, null);
  }

  public NestedQueryRewriter(RewriteContext context, String aliasName) {
    super(context);
    this.alias = aliasName;
  }

  @Override
  protected SqlStatement rewrite(RewriteContext context, RewriteOptions options) throws Exception {
    List selectListItems = context.getItems(ItemKind.SelectListItem);
    if (selectListItems == null || selectListItems.isEmpty()) {
      return null;
    }
    QueryStatement select = context.getStatement();

    if (select instanceof CompoundQuery) {
      return null;
    }

    NodeList selectItems = select.getSelectItems();
    boolean hasNestedQuery = false;
    ColumnNamer namer = ColumnNamer.getInstance();

    // The lookup by name ignores case, so a needed column that is already projected is reused
    // rather than added a second time.
    TreeMap<String, SelectItem> selectItemNames = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    for (SelectItem item: (NodeList<SelectItem>) selectItems)   {
      selectItemNames.put(namer.getName(item), item);
    }

    NodeList selectItemsToAdd = new NodeList();
    HashMap<String, SelectItem> newNamesToAdd = new HashMap<>();

    NodeList selectItemsInNestedQuery = new NodeList();
    NodeList selectList = new NodeList();

    // An alias given to the constructor is used as is; otherwise a unique name is generated for
    // each rewrite.
    String newAlias = alias != null ? alias : uniqueName("NESTED_QUERY_mq1234567890");
    for (SelectItem item: (NodeList<SelectItem>) selectItems) {
      SelectItem selectItem = (SelectItem)item.clone();
      // Items that are not expression columns with references, are not in the select list, or are
      // not nested queries go unchanged into the inner select only.
      if (!(item instanceof ExpressionColumn) ||
          ((ExpressionColumn)item).getReferences().isEmpty() ||
          !selectListItems.contains(item) ||
          !isNestedQuery(context, (ExpressionColumn)item)) {
        selectItemsInNestedQuery .add(selectItem);
        continue;
      }
      NodeList<SelectItem> nestedItems = collectNestedItems(context, select.getFrom(), (ExpressionColumn)item);

      if (nestedItems == null || nestedItems.isEmpty()) {
        selectItemsInNestedQuery.add(selectItem);
        continue;
      }
      hasNestedQuery = true;
      SelectItem tempSelectItem = selectItem;

      for (SelectItem nestedItem : nestedItems) {

        String lowerCaseName = namer.getName(nestedItem);
        String lowerCaseQualifiedName = namer.getTableName(select.getFrom()) + '.' + lowerCaseName;
        String newName = null;
        // Tries the bare name first, then the name qualified by the FROM table name, for example
        // "t.c" for column c of table t.
        String selectItemName = selectItemNames.containsKey(lowerCaseName) ? lowerCaseName :
          selectItemNames.containsKey(lowerCaseQualifiedName) ? lowerCaseQualifiedName : null;
        if (selectItemName != null) {
          newName = selectItemNames.get(selectItemName).getAlias();
        }
        else {
          SelectItem selectItemToAdd = newNamesToAdd.get(lowerCaseName);
          // newNamesToAdd ensures each needed name is added only once, even when several nested
          // queries need it; later uses reuse its alias.
          if (selectItemToAdd == null) {
            newName = uniqueName("HPC0123456789");
            // If the generated name already equals the item's alias, the item is added as is;
            // otherwise a copy carrying the new alias is built.
            if (!newName.equals(nestedItem.getAlias())) {
              selectItemToAdd = new SelectItemBuilder().from(nestedItem).alias(newName).build();
            }
            else
              selectItemToAdd = nestedItem;
            selectItemsToAdd.add(selectItemToAdd);
            newNamesToAdd.put(lowerCaseName, selectItemToAdd);
            selectItemsInNestedQuery.add(selectItemToAdd);
          } else
            newName = selectItemToAdd.getAlias();

        }

        // Each needed item inside the copied select item is replaced by newAlias.newName. The
        // replacements are applied in turn, so they accumulate in tempSelectItem.
        tempSelectItem = new AliasRewriter(nestedItem, newAlias, newName).apply(tempSelectItem);
      }
      selectList.add(tempSelectItem);
    }
    if (!hasNestedQuery)
      return null;
    // The inner query is a clone with aliases replaced in ORDER BY and HAVING. It projects the
    // original items plus the added ones.
    SelectStatement replacedSelect = replaceAliases(context, (SelectStatement)select.clone());
    SelectStatement pushdown = new WrappedSelect(replacedSelect, true, WrappedSelect.AliasMode.Full);
    pushdown.setSelectItems(selectItemsInNestedQuery);

    SelectStatement wrappedSelect = wrapSelect(pushdown, newAlias, null, selectList);
    WrappedSelect result =  new WrappedSelect(wrappedSelect, false, WrappedSelect.AliasMode.None);
    // Columns added only for the nested queries are marked hidden on the result.
    result.getHiddenItems().addAll(selectItemsToAdd);
    return result;
  }

  abstract protected boolean isNestedQuery(RewriteContext context, ExpressionColumn item) throws Exception;
  protected abstract NodeList<SelectItem> collectNestedItems(RewriteContext context, TableReference from,
                                                   ExpressionColumn nestedQuery) throws Exception;

  private static SelectStatement replaceAliases(RewriteContext context, SelectStatement select) {
    RewriteOptionSet options = RewriteOptionSet.of(new String[]{"ReplaceAliasInOrderBy", "ReplaceAliasInHaving"});
    return (SelectStatement)new AliasReplacer().apply(options, select, context.getSettings());
  }

  class AliasRewriter extends SqlTreeRewriter {

    private final SelectItem target;
    private final String alias;
    private final String newName;

    public AliasRewriter(SelectItem target,
                         String alias, String newName) {

      this.target = target;
      this.alias = alias;
      this.newName = newName;
    }

    /**
     * Matching is by identity, so only the exact target instance is replaced, with a column
     * reference to alias.newName.
     */
    public SelectItem apply(SelectItem item) throws Exception {
      return rewriteSelectItem(item);
    }

    @Override
    protected Expression rewriteExpression(Expression e) throws Exception {
      // Subqueries are returned untouched, so references inside them are not rewritten.
      if (e instanceof SubqueryExpression || e instanceof SubqueryPredicate)
        return e;
      return super.rewriteExpression(e);
    }

    @Override
    protected SelectItem rewriteSelectItem(SelectItem item) throws Exception {
      // Wildcards are returned without descending into them.
      if (item instanceof WildcardItem)
        return item;
      else if (item == target)
        return new ColumnReference(TableReference.named(alias).build(),
                         this.newName);

      return super.rewriteSelectItem(item);
    }
  }
}
