#!/bin/bash
# Stand-in for the Kerberos KDC that a MarkLogic site uses: Debian's MIT krb5-kdc on 127.0.0.1.
# Realm MARKLOGIC.TEST, user mluser (keytab $KDC_DIR/user.keytab), service HTTP/localhost.
# Writes $KDC_DIR/krb5.conf for java.security.krb5.conf; nothing goes to /etc.
# Usage: bash stubs/kdc.sh start|stop   (KDC_DIR default /tmp/marklogic-kdc, KDC_PORT default 18888)
set -e
DIR="${KDC_DIR:-/tmp/marklogic-kdc}"
PORT="${KDC_PORT:-18888}"
REALM=MARKLOGIC.TEST
HOST=localhost
export KRB5_CONFIG="$DIR/krb5.conf" KRB5_KDC_PROFILE="$DIR/kdc.conf"
case "$1" in
  start)
    if ! command -v krb5kdc >/dev/null || ! command -v kadmin.local >/dev/null; then
      apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq krb5-kdc krb5-admin-server >/dev/null
    fi
    if [ ! -f "$DIR/principal" ]; then
      mkdir -p "$DIR"
      cat > "$DIR/krb5.conf" <<CONF
[libdefaults]
  default_realm = $REALM
  dns_lookup_kdc = false
  dns_lookup_realm = false
  dns_canonicalize_hostname = false
  rdns = false
[realms]
  $REALM = {
    kdc = 127.0.0.1:$PORT
  }
CONF
      cat > "$DIR/kdc.conf" <<CONF
[kdcdefaults]
  kdc_listen = 127.0.0.1:$PORT
  kdc_tcp_listen = 127.0.0.1:$PORT
[realms]
  $REALM = {
    database_name = $DIR/principal
    key_stash_file = $DIR/stash
  }
[logging]
  kdc = FILE:$DIR/kdc.log
CONF
      kdb5_util create -s -r "$REALM" -P "stand-in-master" >/dev/null
      for q in "addprinc -randkey mluser" "addprinc -randkey HTTP/$HOST" "ktadd -k $DIR/user.keytab mluser"; do
        kadmin.local -r "$REALM" -q "$q" >/dev/null 2>&1
      done
    fi
    if ! { [ -f "$DIR/kdc.pid" ] && kill -0 "$(cat "$DIR/kdc.pid")" 2>/dev/null; }; then
      krb5kdc -P "$DIR/kdc.pid"
    fi
    echo "Kerberos KDC stand-in on 127.0.0.1:$PORT (realm $REALM, user mluser, SPN HTTP/$HOST, conf $DIR/krb5.conf)"
    ;;
  stop)
    [ -f "$DIR/kdc.pid" ] && kill "$(cat "$DIR/kdc.pid")" 2>/dev/null && rm -f "$DIR/kdc.pid" || true
    ;;
  *) echo "usage: $0 start|stop"; exit 2 ;;
esac
