-- Stand-in data for MarkLogic's SQL server: a small sample schema `main` and the catalog
-- views sys.sys_schemas, sys.sys_tables and sys.sys_columns (MarkLogic scalar type names).
-- Loaded by stubs/pg.sh into the database mldb when that database does not exist yet.
CREATE ROLE mluser LOGIN PASSWORD 'mlpass';
CREATE DATABASE mldb OWNER mluser;
\connect mldb
SET ROLE mluser;
CREATE SCHEMA main;
CREATE SCHEMA sys;
ALTER ROLE mluser IN DATABASE mldb SET search_path = main, sys;

CREATE TABLE main.customers (
  id integer PRIMARY KEY,
  name text NOT NULL,
  city text,
  balance numeric(10,2),
  signup date,
  active boolean
);
CREATE TABLE main.orders (
  order_id integer PRIMARY KEY,
  customer_id integer NOT NULL REFERENCES main.customers(id),
  amount numeric(10,2),
  order_date date,
  note text
);
INSERT INTO main.customers VALUES
  (1, 'Alice Smith', 'London', 120.50, '2024-01-15', true),
  (2, 'Bob Jones', 'Paris', 75.00, '2024-03-02', true),
  (3, 'Carol O''Brien', 'Dublin', 0.00, '2023-11-30', false),
  (4, 'Dan Brown', NULL, NULL, NULL, NULL);
INSERT INTO main.orders VALUES
  (10, 1, 30.00, '2024-02-01', 'first order'),
  (11, 1, 45.25, '2024-02-20', NULL),
  (12, 2, 12.75, '2024-04-05', 'gift'),
  (13, 3, 99.99, '2024-05-10', 'express');

CREATE VIEW sys.sys_schemas AS
  SELECT schema_name::text AS name FROM information_schema.schemata
  WHERE schema_name = 'main';
CREATE VIEW sys.sys_tables AS
  SELECT table_schema::text AS schema, table_name::text AS tbl_name FROM information_schema.tables
  WHERE table_schema = 'main' ORDER BY 1, 2;
CREATE VIEW sys.sys_columns AS
  SELECT c.table_schema::text AS schema, c.table_name::text AS "table", c.column_name::text AS name,
    CASE c.data_type
      WHEN 'integer' THEN 'int' WHEN 'smallint' THEN 'short' WHEN 'bigint' THEN 'long'
      WHEN 'numeric' THEN 'decimal' WHEN 'double precision' THEN 'double' WHEN 'real' THEN 'float'
      WHEN 'boolean' THEN 'boolean' WHEN 'date' THEN 'date' WHEN 'time without time zone' THEN 'time'
      WHEN 'timestamp without time zone' THEN 'dateTime' ELSE 'string' END AS type,
    c.is_nullable = 'NO' AS "notnull",
    EXISTS (SELECT 1 FROM information_schema.key_column_usage k
            JOIN information_schema.table_constraints t USING (constraint_schema, constraint_name)
            WHERE t.constraint_type = 'PRIMARY KEY' AND k.table_schema = c.table_schema
              AND k.table_name = c.table_name AND k.column_name = c.column_name) AS pk
  FROM information_schema.columns c WHERE c.table_schema = 'main'
  ORDER BY c.table_schema, c.table_name, c.ordinal_position;
