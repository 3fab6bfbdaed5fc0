#!/usr/bin/python3
"""STAND-IN for MarkLogic's REST API (not the real server): POST /LATEST/rows runs an Optic plan.

It answers a digest challenge (RFC 7616, MD5, qop=auth) and checks the user and password given at
start (ML_USER/ML_PASSWORD, default mluser/mlpass). It evaluates the plan operators that the driver's
SqlToOpticTranslator writes over the rows of the PostgreSQL stand-in (stubs/pg.sh; `?database=` names
the PostgreSQL database, default mldb; sys views included) and answers in MarkLogic's rows JSON.
Usage: /usr/bin/python3 stubs/rest_server.py [port]   (default 8000, on 127.0.0.1); see stubs/rest.sh.
"""
import datetime
import decimal
import hashlib
import json
import math
import os
import secrets
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

import psycopg2
from psycopg2 import sql

USER = os.environ.get("ML_USER", "mluser")
PASSWORD = os.environ.get("ML_PASSWORD", "mlpass")
PG = dict(host="127.0.0.1", port=os.environ.get("PGPORT", "5432"), user="mluser", password="mlpass")
REALM = "public"
NONCES = set()


class PlanError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code = code


def md5(text):
    return hashlib.md5(text.encode()).hexdigest()


def ieq(a, b):
    return a is not None and b is not None and a.lower() == b.lower()


class Table:
    """cols: keys (schema, qualifier, name); rows: lists of values in column order."""

    def __init__(self, cols, rows):
        self.cols, self.rows = cols, rows

    def find(self, ref):
        fn, args = ref["fn"], ref["args"]
        name = args[-1]
        for i, (schema, qual, col) in enumerate(self.cols):
            if not ieq(col, name):
                continue
            if fn == "col" or (ieq(qual, args[-2]) and (fn == "view-col" or schema is None or ieq(schema, args[0]))):
                return i
        raise PlanError("SQL-NOCOLUMN", "Column not found: " + ".".join(a for a in args if a))


def display(key):
    return ".".join(p for p in key if p)


class Evaluator:
    def __init__(self, conn):
        self.conn = conn

    def run(self, plan, table=None):
        if plan.get("fn") != "operators":
            raise PlanError("OPTIC-INVALARGS", "A plan must be an operators list")
        for step in plan["args"]:
            table = getattr(self, "op_" + step["fn"].replace("-", "_"))(table, step["args"])
        return table

    def op_from_view(self, table, args):
        schema, view, qual = args[0], args[1], args[2]
        with self.conn.cursor() as cur:
            cur.execute("SELECT table_schema, table_name FROM information_schema.tables"
                        " WHERE lower(table_name) = lower(%s) AND (%s IS NULL OR lower(table_schema) = lower(%s))"
                        " AND table_schema NOT IN ('pg_catalog', 'information_schema')", (view, schema, schema))
            found = cur.fetchall()
            if len(found) != 1:
                raise PlanError("SQL-TABLENOTFOUND", "Unknown table: " + display((schema, view, None)))
            cur.execute(sql.SQL("SELECT * FROM {}.{}").format(sql.Identifier(found[0][0]), sql.Identifier(found[0][1])))
            names = [d[0] for d in cur.description]
            rows = [list(r) for r in cur.fetchall()]
        cols = [(None, qual, n) if qual else (found[0][0], found[0][1], n) for n in names]
        return Table(cols, rows)

    def join(self, table, args, outer):
        right = self.run(args[0])
        on = args[1] if len(args) > 1 and args[1] else None
        joined = Table(table.cols + right.cols, [])
        for left in table.rows:
            matched = False
            for other in right.rows:
                row = left + other
                if on is None or compare("eq", value(on["args"][0], joined, row), value(on["args"][1], joined, row)):
                    joined.rows.append(row)
                    matched = True
            if outer and not matched:
                joined.rows.append(left + [None] * len(right.cols))
        return joined

    def op_join_inner(self, table, args):
        return self.join(table, args, False)

    def op_join_left_outer(self, table, args):
        return self.join(table, args, True)

    op_join_cross_product = op_join_inner

    def op_where(self, table, args):
        return Table(table.cols, [r for r in table.rows if value(args[0], table, r) is True])

    def op_select(self, table, args):
        cols, getters = [], []
        for item in flatten(args[0] if isinstance(args[0], list) else [args[0]]):
            if item["fn"] == "as":
                key, get = (None, None, item["args"][0]), (lambda expr: lambda r: value(expr, table, r))(item["args"][1])
            else:
                i = table.find(item)
                key, get = table.cols[i], (lambda i: lambda r: r[i])(i)
            if key not in cols:
                cols.append(key)
                getters.append(get)
        return Table(cols, [[g(r) for g in getters] for r in table.rows])

    def op_group_by(self, table, args):
        keys = flatten(args[0]) if isinstance(args[0], list) else ([args[0]] if args[0] else [])
        aggs = flatten(args[1]) if len(args) > 1 else []
        idx = [table.find(k) for k in keys]
        groups = {}
        for r in table.rows:
            groups.setdefault(tuple(r[i] for i in idx), []).append(r)
        if not idx and not groups:
            groups[()] = []
        cols = [table.cols[i] for i in idx] + [(None, None, a["args"][0]) for a in aggs]
        rows = [list(k) + [aggregate(a, table, rs) for a in aggs] for k, rs in groups.items()]
        return Table(cols, rows)

    def op_order_by(self, table, args):
        rows = list(table.rows)
        for item in reversed(flatten(args[0] if isinstance(args[0], list) else [args[0]])):
            desc = item["fn"] == "desc"
            ref = item["args"][0] if item["fn"] in ("asc", "desc") else item
            i = table.find(ref)
            rows.sort(key=lambda r: (r[i] is not None, sort_key(r[i])), reverse=desc)
        return Table(table.cols, rows)

    def op_limit(self, table, args):
        return Table(table.cols, table.rows[:int(args[0])])

    def op_offset(self, table, args):
        return Table(table.cols, table.rows[int(args[0]):])

    def op_offset_limit(self, table, args):
        return Table(table.cols, table.rows[int(args[0]):int(args[0]) + int(args[1])])

    def setop(self, table, args, fn):
        other = self.run(args[0])
        cols = table.cols + [c for c in other.cols if c not in table.cols]
        def align(t):
            return [tuple(r[t.cols.index(c)] if c in t.cols else None for c in cols) for r in t.rows]
        left, right = align(table), align(other)
        if fn == "union":
            rows = left + right
        else:
            rows = [r for r in left if (r in right) == (fn == "intersect")]
        return Table(cols, [list(r) for r in rows])

    def op_union(self, table, args):
        return self.setop(table, args, "union")

    def op_except(self, table, args):
        return self.setop(table, args, "except")

    def op_intersect(self, table, args):
        return self.setop(table, args, "intersect")


def flatten(items):
    out = []
    for item in items:
        out.extend(flatten(item) if isinstance(item, list) else [item])
    return out


def aggregate(node, table, rows):
    fn, args = node["fn"], node["args"]
    if len(args) < 2:
        return len(rows)
    ref = args[1] if isinstance(args[1], dict) else {"fn": "col", "args": [args[1]]}
    i = table.find(ref)
    vals = [r[i] for r in rows if r[i] is not None]
    if fn == "count":
        return len(vals)
    if fn == "group-concat":
        sep = args[2].get("separator", " ") if len(args) > 2 and isinstance(args[2], dict) else " "
        return sep.join(str(v) for v in vals)
    if not vals:
        return None
    if fn == "sum":
        return sum(vals)
    if fn == "avg":
        return sum(decimal.Decimal(str(v)) for v in vals) / len(vals)
    if fn in ("min", "max"):
        return (min if fn == "min" else max)(vals, key=sort_key)
    raise PlanError("OPTIC-INVALARGS", "Unsupported aggregate: " + fn)


def sort_key(v):
    if isinstance(v, (datetime.date, datetime.datetime)):
        return v.isoformat()
    if isinstance(v, bool):
        return int(v)
    return v if v is not None else 0


def coerce(a, b):
    if isinstance(a, (datetime.date, datetime.datetime)) and isinstance(b, str):
        return a, type(a).fromisoformat(b)
    if isinstance(b, (datetime.date, datetime.datetime)) and isinstance(a, str):
        return type(b).fromisoformat(a), b
    if isinstance(a, float) or isinstance(b, float):
        if isinstance(a, (int, decimal.Decimal)) and isinstance(b, (int, float, decimal.Decimal)):
            return float(a), float(b)
    return a, b


def compare(fn, a, b):
    if a is None or b is None:
        return False
    a, b = coerce(a, b)
    try:
        return {"eq": a == b, "ne": a != b, "lt": a < b, "le": a <= b, "gt": a > b, "ge": a >= b}[fn]
    except TypeError:
        raise PlanError("XDMP-CAST", "Cannot compare %r and %r" % (a, b))


def arith(fn, a, b):
    if a is None or b is None:
        return None
    a, b = coerce(a, b)
    if fn == "divide":
        return a / b if isinstance(a, float) else decimal.Decimal(a) / decimal.Decimal(b)
    return {"add": lambda: a + b, "subtract": lambda: a - b, "multiply": lambda: a * b, "modulo": lambda: math.fmod(a, b) if isinstance(a, float) else a % b}[fn]()


def date_part(attr):
    return lambda d: None if d is None else getattr(type(d).fromisoformat(d) if isinstance(d, str) else d, attr)


FUNCTIONS = {
    "upper-case": lambda s: None if s is None else str(s).upper(),
    "lower-case": lambda s: None if s is None else str(s).lower(),
    "concat": lambda *a: "".join("" if v is None else str(v) for v in a),
    "string": lambda v: None if v is None else str(v),
    "number": lambda v: None if v is None else float(v),
    "string-length": lambda s: len(s or ""),
    "substring": lambda s, start, n=None: (s or "")[max(int(start) - 1, 0):None if n is None else max(int(start) - 1, 0) + int(n)],
    "substring-before": lambda s, t: (s or "").partition(t)[0] if t in (s or "") else "",
    "substring-after": lambda s, t: (s or "").partition(t)[2],
    "compare": lambda a, b: (a > b) - (a < b),
    "abs": lambda v: None if v is None else abs(v),
    "year-from-date": date_part("year"), "month-from-date": date_part("month"), "day-from-date": date_part("day"),
    "year-from-dateTime": date_part("year"), "month-from-dateTime": date_part("month"),
    "day-from-dateTime": date_part("day"), "hours-from-dateTime": date_part("hour"),
    "minutes-from-dateTime": date_part("minute"), "seconds-from-dateTime": date_part("second"),
    "current-date": lambda: datetime.date.today(),
    "sqrt": lambda v: math.sqrt(v), "floor": lambda v: math.floor(v), "ceil": lambda v: math.ceil(v),
    "pow": lambda a, b: float(a) ** float(b), "trunc": lambda v: math.trunc(v), "pi": lambda: math.pi,
    "log": lambda v: math.log(v), "log10": lambda v: math.log10(v), "exp": lambda v: math.exp(v),
}


def value(node, table, row):
    if isinstance(node, list):
        return value(node[0], table, row) if len(node) == 1 else None
    if not isinstance(node, dict):
        return node
    fn, args = node["fn"], node["args"]
    if fn in ("col", "view-col", "schema-col"):
        return row[table.find(node)]
    vals = [value(a, table, row) for a in args]
    if fn == "as":
        return vals[1]
    if fn in ("eq", "ne", "lt", "le", "gt", "ge"):
        return compare(fn, vals[0], vals[1])
    if fn in ("and", "or"):
        return all(v is True for v in vals) if fn == "and" else any(v is True for v in vals)
    if fn == "not":
        return vals[0] is not True
    if fn in ("add", "subtract", "multiply", "divide", "modulo"):
        return arith(fn, vals[0], vals[1])
    if fn in FUNCTIONS and node.get("ns") in ("fn", "math"):
        return FUNCTIONS[fn](*vals)
    raise PlanError("OPTIC-INVALARGS", "Unsupported function: %s:%s" % (node.get("ns"), fn))


def cell(v):
    if v is None:
        return {"type": "null", "value": None}
    if isinstance(v, bool):
        return {"type": "xs:boolean", "value": v}
    if isinstance(v, int):
        return {"type": "xs:int" if -2 ** 31 <= v < 2 ** 31 else "xs:long", "value": v}
    if isinstance(v, decimal.Decimal):
        return {"type": "xs:decimal", "value": float(v)}
    if isinstance(v, float):
        return {"type": "xs:double", "value": v}
    if isinstance(v, datetime.datetime):
        return {"type": "xs:dateTime", "value": v.isoformat()}
    if isinstance(v, datetime.date):
        return {"type": "xs:date", "value": v.isoformat()}
    return {"type": "xs:string", "value": str(v)}


class Rows(BaseHTTPRequestHandler):
    def reply(self, status, body, headers=()):
        data = json.dumps(body).encode()
        self.send_response(status)
        for name, val in headers:
            self.send_header(name, val)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.send_header("Connection", "close")
        self.end_headers()
        self.wfile.write(data)

    def error(self, status, code, message, headers=()):
        self.reply(status, {"errorResponse": {"statusCode": status, "status": self.responses[status][0],
                                              "messageCode": code, "message": message}}, headers)

    def authorized(self):
        auth = self.headers.get("Authorization", "")
        if not auth.startswith("Digest "):
            return False
        parts = {}
        for item in auth[7:].split(","):
            name, _, val = item.strip().partition("=")
            parts[name] = val.strip('"')
        if parts.get("username") != USER or parts.get("nonce") not in NONCES or parts.get("uri") != self.path:
            return False
        ha1 = md5("%s:%s:%s" % (USER, REALM, PASSWORD))
        ha2 = md5("%s:%s" % (self.command, parts["uri"]))
        expected = md5(":".join([ha1, parts["nonce"], parts.get("nc", ""), parts.get("cnonce", ""), parts.get("qop", ""), ha2]))
        return secrets.compare_digest(expected, parts.get("response", ""))

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        url = urllib.parse.urlsplit(self.path)
        if url.path != "/LATEST/rows":
            return self.error(404, "REST-UNSUPPORTEDMETHOD", "No such resource: " + url.path)
        if not self.authorized():
            nonce = secrets.token_hex(16)
            NONCES.add(nonce)
            challenge = 'Digest realm="%s", qop="auth", nonce="%s", opaque="%s", algorithm=MD5' % (REALM, nonce, secrets.token_hex(8))
            return self.error(401, "SEC-AUTHFAILED", "Unauthorized", [("WWW-Authenticate", challenge)])
        database = urllib.parse.parse_qs(url.query).get("database", ["mldb"])[0]
        try:
            conn = psycopg2.connect(dbname=database, **PG)
        except psycopg2.OperationalError:
            return self.error(404, "XDMP-NOSUCHDB", "No such database " + database)
        try:
            table = Evaluator(conn).run(json.loads(body)["$optic"])
            names = [display(c) for c in table.cols]
            self.reply(200, {"columns": [{"name": n} for n in names],
                             "rows": [dict(zip(names, map(cell, r))) for r in table.rows]})
        except PlanError as e:
            self.error(400, e.code, str(e))
        except (KeyError, IndexError, TypeError, ValueError, AttributeError, ArithmeticError) as e:
            self.error(400, "OPTIC-INVALARGS", "Invalid plan: %s: %s" % (type(e).__name__, e))
        finally:
            conn.close()

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8000), Rows)
    print("MarkLogic REST stand-in on 127.0.0.1:%d" % server.server_address[1], flush=True)
    server.serve_forever()
