/*
 * Adds MySQL-specific parsing and printing to the shared SQL tree visitor. visitFrom recognizes @@
 * system variables and POSITION(x IN y) as function calls, visitSelect picks a statement class
 * from the leading keyword, and printSelect routes user and database DDL to dedicated printers.
 * Lookahead steps that may not match mark the token stream first and reset it before returning
 * null, so a failed match leaves the stream where it started.
 */
package WelneTia;

// dialect for MySQL
public final class MySqlDialect extends SqlTreeVisitor {

	/**
	 * Created on the first call to getInstance and reused afterwards; POSITION parsing also builds
	 * its nested parse context from it.
	 */
	private static MySqlDialect instance = null;

	public static SqlTreeVisitor getInstance() {
		if (instance == null)
			instance = new MySqlDialect();
		return (instance);
	}

	@Override
	public SqlExpression visitFrom(TokenStream stream) throws Exception {
		// Only peeks here: the stream advances once a branch commits, and the final branch returns
		// null without consuming anything.
		Token t = stream.peek();
		String s = t.text;

		if (t.isName() && s.startsWith("@@")) {
			stream.next(); // consume
			String scope = "SESSION";
			String varName;
			// Example: @@GLOBAL . x gives scope GLOBAL and name x, while @@autocommit gives scope
			// SESSION and name autocommit; the call carries the name first, then the scope.
			if (t.is("@@SESSION") || t.is("@@GLOBAL")) {
				scope = s.substring(2);
				stream.expect(Token.DOT.text);
				varName = stream.next().text;
			} else
				varName = s.substring(2);
			NodeList args = new NodeList<Literal>();
			args.add(new Literal(LiteralType.STRING, varName));
			args.add(new Literal(LiteralType.STRING, scope));
			return new FunctionCall("MYSQL_SYSTEM_VARIABLE", t.text, args);

		} else if (t.is("POSITION") && t.type == TokenType.Identifier) {
			/* handle MySQL POSITION function */
			int pos = stream.mark();
			NodeList args = new NodeList<Literal>();

			stream.next(); // consume POSITION
			t = stream.peek();

			if (t.type == TokenType.Open)
				stream.next(); // consume open
			else {
				stream.reset(pos);
				return null;
			}

			t = stream.peek();
			// Only a string or number literal is accepted as the first operand.
			if (t.type == TokenType.Str)
				args.add(new Literal(LiteralType.STRING, t.text));
			else if (t.type == TokenType.Number)
				args.add(new Literal(LiteralType.NUMBER, t.text));
			else {
				stream.reset(pos);
				return null;
			}
			stream.next(); // consume value

			t = stream.peek();
			if (t.is("IN") && t.type == TokenType.Identifier)
				stream.next(); // consume IN
			else {
				stream.reset(pos);
				return null;
			}

			/* second operand can be arbitrary expression */
			args.add(ExpressionParser.parse(stream, new ParseContext(getInstance())));

			if (stream.peek().type == TokenType.Close)
				stream.next(); // consume close
			else {
				stream.reset(pos);
				return null;
			}
			// The call keeps the POSITION token's own text as its name, with the literal first and
			// the parsed expression second as arguments.
			return (new FunctionCall(s, args));
		} else {
			return null;
		}

	}

	@Override
	public SqlStatement visitSelect(TokenStream stream) throws Exception {
		SqlStatement statement = null;

		// Each branch hands the stream to a statement class; most receive it still on the leading
		// keyword, while GRANT, REVOKE and the ignored statements consume that keyword first.
		Token t = stream.peek();

		/* statement starting with @ */
		if (t.text.startsWith("@")) {
			statement = new VariableStatement(stream, this);

			/* statement starting with show */
		} else if (t.is("SHOW")) {
			statement = new ShowStatement(stream, this);

			/* statement starting with describe */
		} else if (t.is("DESCRIBE") || t.is("DESC") || t.is("EXPLAIN")) {
			statement = new DescribeStatement(stream, this);

			/* statement starting with set */
		} else if (t.is("SET")) {
			statement = new SetStatement(stream, this);

			/* statements changing database */
		} else if (t.is("USE")) {
			statement = new UseStatement(stream, this);

			/* statements asking for help */
		} else if (t.is("HELP")) {
			statement = new HelpStatement(stream, this);

			/* create statements creating users or databases */
		} else if (t.is("CREATE")) {
			// CREATE, DROP and ALTER look one token ahead; only USER or DATABASE commit, by
			// rewinding and consuming the leading keyword again, otherwise the stream is restored
			// and no statement is built.
			int p = stream.mark();
			stream.next(); // consume CREATE
			t = stream.peek();
			if (t.is("USER")) {
				stream.reset(p);
				stream.expect("CREATE");
				statement = new CreateUserStatement(stream);
			} else if (t.is("DATABASE")) {
				stream.reset(p);
				stream.expect("CREATE");
				statement = new CreateDatabaseStatement(stream);
			} else
				stream.reset(p);
		} else if (t.is("DROP")) {
			int p = stream.mark();
			stream.next(); // consume DROP
			t = stream.peek();
			if (t.is("DATABASE") || t.is("USER")) {
				stream.reset(p);
				stream.expect("DROP");
				statement = new DropStatement(stream);
			} else
				stream.reset(p);
		} else if (t.is("ALTER")) {
			int p = stream.mark();
			stream.next(); // consume ALTER
			t = stream.peek();
			if (t.is("DATABASE") || t.is("USER")) {
				stream.reset(p);
				stream.expect("ALTER");
				statement = new AlterStatement(stream);
			} else
				stream.reset(p);

		} else if (t.is("GRANT")) {
			stream.next(); // consume GRANT
			statement = new GrantStatement(stream);
		} else if (t.is("REVOKE")) {
			stream.next(); // consume REVOKE
			statement = new RevokeStatement(stream);

			/* executable comments */
		} else if (isExecutableComment(t)) {
			statement = new ExecutableComment(t.text);

			/* statements that are ignored */
		} else if (t.is("LOCK") || t.is("COMMIT") || t.is("ROLLBACK") || t.is("UNLOCK") || t.is("BEGIN") || t.is("END")) { // consume
																													// token
			stream.next();
			statement = new IgnoredStatement(stream, this);

		} else if (t.textEquals((Object) "START")) {
			/* START TRANSACTION */
			stream.next(); // consume START
			// Assumes a keyword such as TRANSACTION follows START and skips it without checking
			// what it is.
			stream.next(); // consume keyword
			statement = new IgnoredStatement(stream, this);

		} else if (t.is("UPDATE")) {
			statement = new UpdateStatement(stream, this);
			t = stream.peek();
			// The LIMIT check runs after the statement has been parsed, on the token that follows
			// it.
			if (t.is("LIMIT")) {
				throw Errors.wrap(new UnsupportedSyntaxException(Messages.get(
						"The LIMIT clause for UPDATE is not supported.")));
			}
		} else if (t.is("DELETE")) {
			statement = new DeleteStatement(stream, this);
			t = stream.peek();
			if (t.is("LIMIT")) {
				throw Errors.wrap(new UnsupportedSyntaxException(Messages.get(
						"The LIMIT clause for DELETE is not supported.")));
			}
		}

		// Stays null when no branch matched or a CREATE, DROP or ALTER lookahead did not commit.
		return statement;
	}

	@Override
	// print the parsed statement back to sql
	public String printSelect(SqlStatement select) throws Exception {
		// Only user and database DDL get dedicated printers; every other statement is printed by
		// the base visitor.
		if (select instanceof CreateDatabaseStatement) {
			CreateDatabasePrinter v = new CreateDatabasePrinter();
			v.print(select);
			return v.getSql();
		} else if (select instanceof CreateUserStatement) {
			CreateUserPrinter v = new CreateUserPrinter();
			v.print(select);
			return v.getSql();
		} else if (select instanceof AlterStatement) {
			AlterPrinter v = new AlterPrinter();
			v.print(select);
			return v.getSql();
		} else {
			return super.printSelect(select);
		}
	}

	/**
	 * True only for a comment token whose text starts with an exclamation mark.
	 */
	private boolean isExecutableComment(Token t) {
		if (t.type != TokenType.Comment)
			return false;
		if (t.text.startsWith("!"))
			return true;
		else
			return false;
	}
}
