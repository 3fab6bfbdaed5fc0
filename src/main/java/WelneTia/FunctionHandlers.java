/*
 * Holds an ordered array of handlers and lets the first one that accepts a function call write it.
 */
package WelneTia;

/** The handlers SQLiteFilter asks, in order, to write a function call. */
public class FunctionHandlers {
	private final CustomFunctionProcessingHandler[] handlers;

	private FunctionHandlers(CustomFunctionProcessingHandler[] handlers) {
		this.handlers = handlers;
	}

	public static FunctionHandlers of(CustomFunctionProcessingHandler... handlers) {
		return new FunctionHandlers(handlers);
	}

	/**
	 * Stops at the first handler that returns true; a result of false means no handler wrote the
	 * call.
	 */
	boolean write(FunctionCall function, SQLiteFilter out) throws QueryException {
		for (CustomFunctionProcessingHandler handler : handlers) {
			if (handler.write(function, out)) {
				return true;
			}
		}
		return false;
	}
}
