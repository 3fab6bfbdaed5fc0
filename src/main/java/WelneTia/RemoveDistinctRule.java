/*
 * Runs a RemoveDistinctVisitor over a statement under the RemoveDistinctIfColumnUnique rule kind;
 * exceptions from the visit are collected in the error list rather than thrown, and applicability
 * defers to matches.
 */
package WelneTia;

import java.util.List;

final class RemoveDistinctRule extends RewriteRule {

	public RemoveDistinctRule(RewriteContext ruleContext, List<Exception> errorList) {
		super(RewriteRuleKind.RemoveDistinctIfColumnUnique, ruleContext, errorList);
	}

	@Override
	public void rewriteStatement(SqlStatement select, RewriteScope scope) {
		RemoveDistinctVisitor v = new RemoveDistinctVisitor(context);
		try {
			select.accept(v);
		} catch (Exception ex) {
			errors.add(ex);
		}
	}

	@Override
	protected boolean isApplicable(SqlStatement select) {
		return matches(select);
	}

}
