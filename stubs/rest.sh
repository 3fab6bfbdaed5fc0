#!/bin/bash
# Stand-in for MarkLogic's REST API (POST /LATEST/rows with digest authentication): stubs/rest_server.py
# run by Debian's python3 with python3-psycopg2, over the PostgreSQL stand-in (start stubs/pg.sh first).
# Usage: bash stubs/rest.sh start|stop   (ML_REST_PORT, default 8000; ML_USER/ML_PASSWORD, default mluser/mlpass)
set -e
HERE="$(cd "$(dirname "$0")" && pwd)"
PORT="${ML_REST_PORT:-8000}"
PIDFILE=/tmp/marklogic-rest.pid
case "$1" in
  start)
    if ! /usr/bin/python3 -c 'import psycopg2' 2>/dev/null; then
      apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq python3 python3-psycopg2 >/dev/null
    fi
    if [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then exit 0; fi
    nohup /usr/bin/python3 "$HERE/rest_server.py" "$PORT" >/tmp/marklogic-rest.log 2>&1 &
    echo $! >"$PIDFILE"
    for _ in $(seq 50); do grep -q "stand-in on" /tmp/marklogic-rest.log && break; sleep 0.1; done
    cat /tmp/marklogic-rest.log
    ;;
  stop)
    [ -f "$PIDFILE" ] && kill "$(cat "$PIDFILE")" 2>/dev/null || true
    rm -f "$PIDFILE"
    ;;
  *) echo "usage: $0 start|stop"; exit 2 ;;
esac
