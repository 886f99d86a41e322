#!/usr/bin/env python3
"""Stand-in backend for the app's servers (school.example, schemes.example, news.example),
which can't be had here. It answers the app's paths from data.json beside it and from the
request, and serves the image URLs of that data as the placeholder PNGs in img/.
stubs/hosts points the three names at this machine. Run as root (port 80): python3 stubs/backend.py"""
import json
import os
import secrets
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json")) as f:
    DATA = json.load(f)


def pick(rows, keys, **where):
    return [{k: row[k] for k in keys} for row in rows if all(row[k] == v for k, v in where.items())]


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()).items()}
        if url.path.startswith("/img/"):
            path = os.path.join(HERE, "img", os.path.basename(url.path))
            if os.path.isfile(path):
                with open(path, "rb") as img:
                    return self.answer(img.read(), "image/png")
        elif url.path == "/sms/ulogin.php":
            known = {"user": form.get("email"), "password": form.get("password")} in DATA["users"]
            return self.answer([{"response": "Logged" if known else "Not Logged"}])
        elif url.path == "/hbckn/andriod/schemedetail.php":
            return self.answer({"response": pick(DATA["albums"], ("scheme", "applicable", "purpose"),
                                                 dept=query.get("dept"), cat=query.get("cat"))})
        elif url.path == "/create.json":
            created = [{"user": "guest%d" % (len(DATA["users"]) + i), "password": secrets.token_hex(4),
                        "Albumn": album["applicable"]} for i, album in enumerate(DATA["albums"])]
            DATA["users"] += [{"user": c["user"], "password": c["password"]} for c in created]
            return self.answer(created)
        elif url.path == "/sms/school_sub_gallary.php":
            return self.answer({"response": pick(DATA["photos"], ("image_name", "image_id", "image_cat"),
                                                 image_id=query.get("image_id"))})
        self.send_error(404)

    do_POST = do_GET

    def answer(self, body, kind="application/json"):
        if kind == "application/json":
            body = json.dumps(body).encode()
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", 80), Handler).serve_forever()
