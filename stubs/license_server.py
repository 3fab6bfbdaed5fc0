#!/usr/bin/env python3
"""STAND-IN for the license server (not the real service): it refuses every request.

The driver sends trial requests to the URL in the system property marklogic.licenseServer, e.g.
  python3 stubs/license_server.py 8765 &
  java -Dmarklogic.licenseServer=http://127.0.0.1:8765/ -jar target/marklogic-jdbc.jar -trial -name N -email E
With no port (or 0) it takes a free one. It prints the port it listens on, on 127.0.0.1.
"""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class Refuse(BaseHTTPRequestHandler):
    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        body = b"Refused: this license server stand-in grants no license.\n"
        self.send_response(403)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST

    def log_message(self, *args):
        pass


server = HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Refuse)
print(server.server_address[1], flush=True)
server.serve_forever()
