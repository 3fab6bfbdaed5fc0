package WelneTia;

/** A condition: WHERE, HAVING and ON take one. */
public abstract class Criteria extends Expression {
}
