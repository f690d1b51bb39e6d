#!/usr/bin/env python3
"""门户服务的替代实现（stand-in）：平台的定时任务调度服务不重建，这里只应答 PortalFeignService
发出的三个请求，触发器保存在内存中。

启动: python3 stubs/portal.py [端口，默认8090]
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

triggers = {}  # triggerName -> {jobName, triggerName, description, state}


class PortalHandler(BaseHTTPRequestHandler):

    def do_GET(self):
        url = urlparse(self.path)
        if url.path != "/job/v1/getTriggersJsonByJob":
            return self.send_error(404)
        job_name = parse_qs(url.query).get("jobName", [None])[0]
        self.answer([t for t in triggers.values() if t["jobName"] == job_name])

    def do_POST(self):
        url = urlparse(self.path)
        if url.path == "/job/v1/saveOrDeleteTrigger":
            body = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or "{}")
            name = body.get("triggerName")
            if not body.get("description"):
                triggers.pop(name, None)
            else:
                state = triggers.get(name, {}).get("state", "NORMAL")
                triggers[name] = {"jobName": body.get("jobName"), "triggerName": name,
                                  "description": body["description"], "state": state}
            return self.answer(None)
        if url.path == "/job/v1/toggleTriggerRun":
            trigger = triggers.get(parse_qs(url.query).get("triggerName", [None])[0])
            if trigger is None:
                return self.send_error(404)
            trigger["state"] = "PAUSED" if trigger["state"] == "NORMAL" else "NORMAL"
            return self.answer(None)
        self.send_error(404)

    def answer(self, value):
        data = json.dumps(value, ensure_ascii=False).encode() if value is not None else b""
        self.send_response(200)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    ThreadingHTTPServer(("127.0.0.1", port), PortalHandler).serve_forever()
