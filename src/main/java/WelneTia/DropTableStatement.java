/*
 * Compiles a DROP TABLE command for the statement's table and schema, runs it on the statement's
 * connection and returns the result. It can also clear the schema cache afterwards.
 */
package WelneTia;

class DropTableStatement extends StatementBase {

	@Override
	public ExecutionResult execute() throws Exception
	{
		DropTableCommand commandNode = new DropTableCommand(tableName, schemaName, null, null);
	
		DataConnection session = this.getConnection();
		
		// The compiled text is kept in commandText before it is executed.
		commandText = this.compile(session, commandNode);

		ExecutionResult res = session.execute(commandText, parameters, options);
		
		if (settings.getBoolean(OptionKey.ResetSchemaCacheOnDDL, false))
		{
			try
			{
				this.resetSchemaCache();
			}
			catch (Exception ex)
			{
				settings.log(3, LogCategory.DDL, "Resetting cache in DROP TABLE statement is failed. Error: " + SettingsUtil.getErrorMessage(ex));
			}
		}
		
		return res;
	}
		
	@Override
	public void finish() throws Exception
	{
		super.finish();
		
		// The status is set only when reportStatus is on, after the base class has finished.
		if (reportStatus)
		{
			this.setStatus(1, "DROP");
		}
	}
	
	
}
