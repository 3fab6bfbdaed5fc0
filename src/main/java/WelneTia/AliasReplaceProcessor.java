/*
 * Rewrites alias references in one clause of a parsed select statement. The substitution kind
 * given at construction picks the clause, and a ReplaceDeclarationProcessor is then run over the
 * statement with this processor's metadata and scope.
 */
package WelneTia;

import java.util.List;

public final class AliasReplaceProcessor extends SubstitutionProcessor {

    public AliasReplaceProcessor(MetaDataModel metaData, List<Exception> errors,
                             SubstitutionKind substitution) {
        super(substitution, metaData, errors);
    }

    @Override
    public void process(SelectStatement parsed,
                                                        QueryScope scope) {
        AliasUsage usage;
        if (substitution == SubstitutionKind.ReplaceAliasInGroupBy) {
            usage = AliasUsage.GROUPBY;
        } else if (substitution == SubstitutionKind.ReplaceAliasInOrderBy) {
            usage = AliasUsage.ORDERBY;
        } else {
            // Any kind other than the GROUP BY and ORDER BY replacements falls through to HAVING.
            usage = AliasUsage.HAVING;
        }
        ReplaceDeclarationProcessor visitor = new ReplaceDeclarationProcessor(null, errors, usage);
        visitor.replace(parsed, metaData, scope);
    }

    @Override
    protected boolean accepts(SelectStatement parsed) {
        // Whether a statement is handled rests entirely on isReplaceable.
        return isReplaceable(parsed);
    }
}
