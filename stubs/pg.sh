#!/bin/bash
# Stand-in for MarkLogic's SQL (ODBC) app server: a local PostgreSQL server (Debian's package),
# loaded with stubs/sample.sql (a sample schema and the sys catalog views the driver reads).
# Usage: bash stubs/pg.sh start|stop   (PGPORT, default 5432; data in /tmp/marklogic-pg)
set -e
HERE="$(cd "$(dirname "$0")" && pwd)"
PORT="${PGPORT:-5432}"
DATA=/tmp/marklogic-pg
if ! ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
BIN="$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -1)"
as_pg() { if [ "$(id -u)" = 0 ]; then su postgres -s /bin/bash -c "$*"; else bash -c "$*"; fi; }
case "$1" in
  start)
    if [ ! -f "$DATA/PG_VERSION" ]; then
      mkdir -p "$DATA" && [ "$(id -u)" = 0 ] && chown postgres "$DATA"
      as_pg "'$BIN/initdb' -D '$DATA' -A md5 -U postgres --pwfile=<(echo postgres) >/dev/null"
    fi
    as_pg "'$BIN/pg_ctl' -D '$DATA' -o '-p $PORT -k /tmp -c listen_addresses=127.0.0.1' -l '$DATA/log' -w status >/dev/null" \
      || as_pg "'$BIN/pg_ctl' -D '$DATA' -o '-p $PORT -k /tmp -c listen_addresses=127.0.0.1' -l '$DATA/log' -w start >/dev/null"
    export PGPASSWORD=postgres
    if [ -z "$(psql -h 127.0.0.1 -p "$PORT" -U postgres -d postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'mldb'")" ]; then
      psql -q -h 127.0.0.1 -p "$PORT" -U postgres -d postgres -v ON_ERROR_STOP=1 -f "$HERE/sample.sql" >/dev/null
    fi
    echo "PostgreSQL stand-in on 127.0.0.1:$PORT (database mldb, user mluser)"
    ;;
  stop)
    [ -f "$DATA/PG_VERSION" ] && as_pg "'$BIN/pg_ctl' -D '$DATA' -m fast stop >/dev/null" || true
    ;;
  *) echo "usage: $0 start|stop"; exit 2 ;;
esac
