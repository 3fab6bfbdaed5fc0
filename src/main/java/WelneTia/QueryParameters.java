package WelneTia;

import java.util.ArrayList;

/**
 * The values for a statement's `?` parameters, in order.
 */
public class QueryParameters extends ArrayList<Parameter> {
}
