/*
 * A CASE expression in a select list, holding an optional operand, the WHEN conditions with their
 * results, and an optional ELSE result.
 */
package WelneTia;

import java.util.List;

/** CASE [operand] WHEN .. THEN .. [ELSE ..] END. */
public class CaseColumn extends Column {
	final Expression operand;
	final List<Expression> conditions;
	final List<Expression> results;
	final Expression elseResult;

	CaseColumn(String alias, Expression operand, List<Expression> conditions, List<Expression> results, Expression elseResult) {
		// The alias serves as both name and alias, but hasAlias is false, so getAlias returns it
		// while the item still counts as not aliased.
		super(alias, alias, false);
		this.operand = operand;
		this.conditions = conditions;
		this.results = results;
		this.elseResult = elseResult;
	}
}
