#!/usr/bin/env python3
# Stand-in for the app's two servers: the CMS at UrlConfig.baseUrl (app/index.php?c=..&f=..&id=..,
# answering {"status":"ok"|"error","content":..}) and the activity/user-centre REST service at
# UrlConfig.activityUrl (api/activity/..., api/usercenter/..., answering {"code":10000,"message","data"}).
# It is a small replacement for tests and local runs, not the real service: both are served on one
# host:port (127.0.0.1 only), the state comes from seed.json at every start and is kept in memory,
# and every answer is computed from that state and the request. It also serves the web pages, the
# images, the update package, the videos and the uploaded avatars the answers point at.
#
#   python3 stubs/server/server.py [--port 18080] [--seed stubs/server/seed.json] [--quiet]
#
# Python 3 standard library only. Test helpers (not part of the real servers) live under /_stub/.
import argparse
import copy
import json
import math
import os
import re
import sys
import threading
import time
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit, quote

HERE = os.path.dirname(os.path.abspath(__file__))
FILES = os.path.join(HERE, "files")
TZ = timezone(timedelta(hours=8))          # the service's local time (China)
EXPIRED = "未登录会员不能执行此操作"          # SubscriberCallBack's expired-session text
URGE_LIMIT, URGE_WINDOW = 5, 600            # at most 5 urges per order in 10 minutes
PHONE = re.compile(r"^1\d{10}$")


def to_ts(text):
    """'2024-05-20 09:30[:00]' (service time) -> unix seconds."""
    fmt = "%Y-%m-%d %H:%M:%S" if text.count(":") == 2 else "%Y-%m-%d %H:%M"
    return int(datetime.strptime(text, fmt).replace(tzinfo=TZ).timestamp())


def fmt_score(v):
    return ("%.1f" % v).rstrip("0").rstrip(".")


class CmsError(Exception):
    pass


class RestError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code, self.message = code, message


def as_int(v, default=None):
    try:
        return int(str(v).strip())
    except (TypeError, ValueError):
        return default


def paginate(items, page, size):
    page = max(1, as_int(page, 1) or 1)
    size = max(1, as_int(size, 5) or 5)
    pages = int(math.ceil(len(items) / float(size)))
    return items[(page - 1) * size: page * size], page, pages


class Store:
    """All state, loaded from the seed; every access holds self.lock."""

    def __init__(self, seed_path):
        self.seed_path = seed_path
        self.lock = threading.RLock()
        self.reset()

    # ---------------------------------------------------------------- loading
    def reset(self):
        with self.lock:
            with open(self.seed_path, encoding="utf-8") as f:
                s = json.load(f)
            self.seed = s
            self.day_shift = 0
            self.page_size = s.get("page_size", 5)
            self.site = s["site"]
            self.version = dict(s["version"])
            self.sign_points = s.get("sign_points", 5)
            self.pages = s["pages"]
            self.home_categories = s["home_categories"]
            self.functions = s["functions"]
            self.study_tabs, self.vs_tabs = s["study_tabs"], s["vs_tabs"]
            self.course_banners = s["course_banners"]
            self.specialities = list(s["specialities"])
            self.teams = {t["deptId"]: dict(t) for t in s["teams"]}
            self.service_types = {t["id"]: dict(t) for t in s["service_types"]}
            self.region = s["region"]
            self.towns = {t["deptId"]: {"deptId": t["deptId"], "name": t["name"]} for t in s["towns"]}
            self.stations = {}
            for t in s["towns"]:
                for st in t["stations"]:
                    self.stations[st["deptId"]] = {"deptId": st["deptId"], "name": st["name"], "parentId": t["deptId"]}
            self.articles = {}
            for a in s["articles"]:
                a = copy.deepcopy(a)
                a["dateline"] = to_ts(a["date"])
                a.setdefault("hits", 0)
                self.articles[a["id"]] = a
            self.users = {}
            for u in s["users"]:
                u = dict(u)
                u["signs"] = []
                self.users[u["user_id"]] = u
            self.next_uid = max(int(k) for k in self.users) + 1
            self.comments = []
            for i, c in enumerate(s["comments"], 1):
                self.comments.append({"id": i, "tid": c["tid"], "uid": c["uid"], "content": c["content"],
                                      "addtime": to_ts(c["date"]), "ip": "127.0.0.1"})
            self.scores = {}
            for sc in s["scores"]:
                self.scores.setdefault(sc["tid"], {})[sc["uid"]] = float(sc["score"])
            self.points_log = [{"uid": p["uid"], "note": p["note"], "val": p["val"], "dateline": to_ts(p["date"])}
                               for p in s["points_log"]]
            self.goods = {g["id"]: dict(g) for g in s["goods"]}
            self.mall_banners = s["mall_banners"]
            self.redemptions = []
            for r in s["redemptions"]:
                r = dict(r)
                r["addtime"] = to_ts(r.pop("date"))
                self.redemptions.append(r)
            self.activities = {a["id"]: dict(a) for a in s["activities"]}
            self.registrations = [dict(r, time=int(time.time())) for r in s["registrations"]]
            self.orders = {}
            for o in s["orders"]:
                o = dict(o)
                o["urges"] = []
                self.orders[o["orderId"]] = o
            self.avatars = {}

    # ---------------------------------------------------------------- clock
    def now(self):
        return int(time.time()) + self.day_shift * 86400

    def today(self):
        return datetime.fromtimestamp(self.now(), TZ).strftime("%Y-%m-%d")

    def now_text(self):
        return datetime.fromtimestamp(self.now(), TZ).strftime("%Y-%m-%d %H:%M:%S")

    # ---------------------------------------------------------------- helpers
    def user(self, uid, required=True):
        u = self.users.get(str(uid or "").strip())
        if u is None and required:
            raise CmsError(EXPIRED)
        return u

    def user_by_mobile(self, mobile):
        for u in self.users.values():
            if u["mobile"] == mobile:
                return u
        return None

    def add_points(self, u, val, note):
        u["point"] = int(u["point"]) + val
        self.points_log.append({"uid": u["user_id"], "note": note, "val": val, "dateline": self.now()})

    def avg_score(self, tid):
        sc = self.scores.get(tid) or {}
        return fmt_score(sum(sc.values()) / len(sc)) if sc else "0"

    def article_list(self, lst, cate=None):
        items = [a for a in self.articles.values() if a["list"] == lst and (cate is None or a.get("cate") == cate)]
        return sorted(items, key=lambda a: (-a["dateline"], a["id"]))

    def team_members(self, team):
        return len([u for u in self.users.values() if str(team["deptId"]) in (u.get("team_id") or "").split(",")])

    def station_or_town(self, dept_id):
        d = as_int(dept_id)
        if d in self.stations:
            st = self.stations[d]
            return self.towns[st["parentId"]], st
        if d in self.towns:
            return self.towns[d], None
        return None, None


# ==================================================================== HTTP
class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "ycAppStub/1.0"
    store = None          # set in main()
    quiet = False

    # ------------------------------------------------------------ plumbing
    def log_message(self, fmt, *args):
        if not self.quiet:
            sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))

    def base(self):
        host = self.headers.get("Host") or "%s:%d" % self.server.server_address[:2]
        return "http://" + host

    def absu(self, rel):
        """Seed-relative file name ('img/x.png') -> absolute URL on the requested host."""
        if not rel:
            return ""
        if rel.startswith("http://") or rel.startswith("https://"):
            return rel
        return self.base() + (rel if rel.startswith("/") else "/files/" + rel)

    def read_body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            data = b""
            while True:
                n = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if n == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return data
                data += self.rfile.read(n)
                self.rfile.readline()
        n = as_int(self.headers.get("Content-Length"), 0)
        return self.rfile.read(n) if n > 0 else b""

    def send(self, code, body, ctype, extra=None):
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in (extra or {}).items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def send_json(self, obj, code=200):
        self.send(code, json.dumps(obj, ensure_ascii=False), "application/json; charset=utf-8")

    def send_html(self, title, inner, code=200):
        page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                "content=\"width=device-width,initial-scale=1\"><title>%s</title></head><body>%s</body></html>"
                % (esc(title), inner))
        self.send(code, page, "text/html; charset=utf-8")

    def do_GET(self):
        self.dispatch(b"")

    def do_HEAD(self):
        self.dispatch(b"")

    def do_POST(self):
        self.dispatch(self.read_body())

    def dispatch(self, body):
        parts = urlsplit(self.path)
        path = parts.path
        query = {k: v[0] for k, v in parse_qs(parts.query, keep_blank_values=True).items()}
        st = self.store
        try:
            with st.lock:
                if path.rstrip("/").endswith("/index.php"):     # <base>/app/index.php
                    return self.cms(query, body)
                if "/api/" in path:                               # <base>/api/activity/..., /api/usercenter/...
                    return self.rest(path[path.index("/api/"):], query, body)
                if path.startswith("/files/"):
                    return self.files(path[len("/files/"):])
                if path.startswith("/pages/"):
                    return self.page(path[len("/pages/"):])
                if path.startswith("/_stub/"):
                    return self.control(path[len("/_stub/"):], query)
                if path == "/":
                    return self.send_html("ycApp stub", "<h1>ycApp server stub</h1><p>CMS: /app/index.php, "
                                          "REST: /api/..., files: /files/..., pages: /pages/...</p>")
            self.send_html("404", "<h1>404</h1>", 404)
        except Exception as e:  # keep serving; show the error as a 500
            import traceback
            traceback.print_exc()
            self.send_json({"status": "error", "content": "服务器错误：%s" % e, "code": 50000, "message": str(e)}, 500)

    # ============================================================ CMS
    def cms(self, q, body):
        if q.get("c") == "content":
            return self.content_page(q)
        ctype = self.headers.get("Content-Type") or ""
        files = {}
        if body and "multipart/form-data" in ctype:
            fields, files = parse_multipart(body, ctype)
            for k, v in fields.items():
                q.setdefault(k, v)
        elif body and "application/x-www-form-urlencoded" in ctype:
            for k, v in parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True).items():
                q.setdefault(k, v[0])
        try:
            out = self.cms_route(q, files)
        except CmsError as e:
            out = {"status": "error", "content": str(e), "info": str(e)}
        self.send_json(out)

    def cms_route(self, q, files):
        c, f, i = q.get("c", ""), q.get("f", ""), q.get("id", "")
        if c == "":
            if f == "version":
                return self.cms_version()
            handler = {"kaijiguanggao": self.cms_ad, "dongtaifenleixm": self.cms_home_news, "kecheng": self.cms_courses,
                       "xuanzefenleiss": self.cms_towns}.get(i)
            if handler:
                return handler(q)
            if i in LISTS:
                return self.cms_list(i, q)
            raise CmsError("栏目不存在" if i else "缺少参数")
        if c == "data":
            return self.cms_data(q.get("data", ""))
        if c == "search":
            return self.cms_search(q)
        if c == "comment":
            return {"index": self.cms_comments, "save": self.cms_comment_save}.get(f, self.bad)(q)
        if c == "login":
            return self.cms_getpass(q) if f == "getpass" else self.cms_login(q)
        if c == "register":
            return self.cms_mobiletest(q) if f == "mobiletest" else self.cms_register(q)
        if c == "logout":
            u = self.store.user(q.get("user_id"), required=False)
            if u:
                u["last_logout"] = self.store.now()
            return {"status": "ok", "content": "退出成功"}
        if c == "index" and f == "specialityUser":
            return {"status": "ok", "content": list(self.store.specialities)}
        if c == "usercp":
            return self.cms_usercp(f, q, files)
        if c == "wealth" and f == "log":
            return self.cms_points_log(q)
        if c == "intergral":
            return self.cms_mall(q)
        if c == "orderapp":
            return self.cms_redeem(q) if f == "save" else self.cms_redemptions(q)
        return self.bad(q)

    def bad(self, q):
        raise CmsError("未知的请求")

    # ------------------------------------------------------------ rows
    def content_url(self, aid):
        return self.base() + "/app/index.php?c=content&id=" + quote(str(aid))

    def row(self, a):
        st = self.store
        url = self.content_url(a["id"])
        r = {"id": a["id"], "title": a["title"], "source": a.get("source", ""), "dateline": str(a["dateline"]),
             "thumb": self.absu(a.get("thumb")), "pictures": [self.absu(p) for p in a.get("pictures", [])],
             "video": self.absu(a.get("video")), "url": url, "shareurl": url + "&share=1", "hits": a["hits"],
             "principal": a.get("principal", ""), "cate": a.get("cate", "")}
        if a["list"] == "pingfen":
            r["totalscore"] = st.avg_score(a["id"])
            r["scorecount"] = len(st.scores.get(a["id"], {}))
        if "picstat" in a:
            r["picstatarrays"] = [{"thumbs": self.absu(p), "pstat": cap} for p, cap in a["picstat"]]
        if a["list"] == "xianchangzhibo":
            r.update(starttimes=a["dateline"], liveaddress=url, zbaddress=url, lookback=a.get("lookback", "1"),
                     attr="回看" if a.get("lookback") == "2" else "直播")
        return r

    def banner(self, a):
        url = self.content_url(a["id"])
        return {"id": a["id"], "title": a["title"], "thumb": self.absu(a.get("thumb") or (a.get("pictures") or [""])[0]),
                "url": url, "shareurl": url + "&share=1", "dateline": str(a["dateline"])}

    # ------------------------------------------------------------ news / lists
    def cms_ad(self, q):
        ad = self.store.site["ad"]
        return {"status": "ok", "thumb": self.absu(ad["thumb"]), "title": ad["title"], "content": ad["title"]}

    def cms_data(self, name):
        st = self.store
        tabs = {"dongtaifenleisl": [{"identifier": c["identifier"], "title": c["title"]} for c in st.home_categories],
                "xuexiyuandi": st.study_tabs, "zhiyuanfuwus": st.vs_tabs}.get(name)
        if tabs is None:
            raise CmsError("数据不存在")
        return {"status": "ok", "content": tabs}

    def cms_home_news(self, q):
        st = self.store
        cat = next((c for c in st.home_categories if c["identifier"] == q.get("cate")), None)
        if cat is None:
            raise CmsError("栏目不存在")
        items = st.article_list("home", cat["identifier"])
        rows, page, pages = paginate(items, q.get("pageid"), st.page_size)
        funcs = []
        if cat.get("functions"):
            for fn in st.functions:
                funcs.append({"id": fn["id"], "title": fn["title"], "projectmarks": fn["projectmarks"],
                              "thumb": self.absu(fn.get("thumb")), "linkurl": self.absu(fn.get("link", ""))})
        return {"status": "ok",
                "hds_list": [self.banner(st.articles[b]) for b in cat.get("banners", []) if b in st.articles],
                "newxmlbList_arr": funcs,
                "newslist": {"pageid": str(page), "total": pages, "count": len(items), "rs_lists": [self.row(a) for a in rows]}}

    def cms_list(self, ident, q):
        st = self.store
        lst, tabs, shape = LISTS[ident]
        cate = None
        if tabs:
            cate = q.get("cate", "")
            if cate not in [t["identifier"] for t in getattr(st, tabs)]:
                raise CmsError("栏目不存在")
        items = st.article_list(lst, cate)
        rows, page, pages = paginate(items, q.get("pageid"), st.page_size)
        rows = [self.row(a) for a in rows]
        if shape == "newslist":
            return {"status": "ok", "newslist": {"pageid": page, "total": pages, "count": len(items), "rs_lists": rows}}
        return {"status": "ok", "content": {"pageid": str(page) if shape == "content_str" else page, "total": pages,
                                            "count": len(items), "rslist": rows}}

    def cms_courses(self, q):
        st = self.store
        items = st.article_list("kecheng")
        rows, page, pages = paginate(items, q.get("pageid"), st.page_size)
        return {"status": "ok", "newslist": {
            "hd_list": [self.banner(st.articles[b]) for b in st.course_banners if b in st.articles],
            "rs_lists": [self.row(a) for a in rows], "pageid": page, "total": pages, "count": len(items)}}

    def cms_search(self, q):
        st = self.store
        kw = (q.get("keywords") or "").strip()
        if not kw:
            raise CmsError("请输入搜索关键词")
        words = kw.split()
        items = [a for a in st.article_list("pingfen")
                 if all(w in a["title"] or w in a.get("source", "") for w in words)]
        rows, page, pages = paginate(items, q.get("pageid"), st.page_size)
        return {"status": "ok", "content": {"pageid": page, "total_page": pages, "total": len(items),
                                            "keywords": kw, "rslist": [self.row(a) for a in rows]}}

    def cms_towns(self, q):
        return {"status": "ok", "content": [{"identifier": str(t["deptId"]), "title": t["name"]}
                                            for t in self.store.towns.values()]}

    def cms_version(self):
        v = self.store.version
        return {"status": "ok", "content": [{
            "version_no": str(v["version_no"]), "version_name": v["version_name"], "version_desc": v["version_desc"],
            "version_url": self.base() + "/files/app/" + v["file"]}]}

    # ------------------------------------------------------------ comments / scores
    def article(self, aid):
        a = self.store.articles.get(str(aid or ""))
        if a is None:
            raise CmsError("内容不存在")
        return a

    def cms_comments(self, q):
        st = self.store
        a = self.article(q.get("id"))
        size = max(1, as_int(q.get("psize"), 10) or 10)
        items = sorted([c for c in st.comments if c["tid"] == a["id"]], key=lambda c: (-c["addtime"], -c["id"]))
        rows, page, pages = paginate(items, q.get("pageid"), size)
        out = []
        for c in rows:
            u = st.users.get(c["uid"]) or {"alias": "游客", "avatar": ""}
            out.append({"id": str(c["id"]), "tid": c["tid"], "uid": as_int(c["uid"], 0), "alias": u["alias"],
                        "avatar": self.absu(u["avatar"] or "/files/img/avatar_default.png"), "content": c["content"],
                        "addtime": str(c["addtime"]), "ip": c["ip"], "adm_content": "", "admin_id": "", "adm_time": ""})
        return {"status": "ok", "content": {"psize": str(size), "total": str(len(items)), "totalpage": pages,
                                            "pageid": page, "rslist": out}}

    def cms_comment_save(self, q):
        st = self.store
        u = st.user(q.get("user_id"))
        a = self.article(q.get("id"))
        text = (q.get("comment") or "").strip()
        if not text:
            raise CmsError("评论内容不能为空")
        if len(text) > 500:
            raise CmsError("评论内容不能超过500字")
        cid = max([c["id"] for c in st.comments] + [0]) + 1
        st.comments.append({"id": cid, "tid": a["id"], "uid": u["user_id"], "content": text, "addtime": st.now(),
                            "ip": self.client_address[0]})
        count = len([c for c in st.comments if c["tid"] == a["id"]])
        return {"status": "ok", "content": "评论成功", "avgtotal": st.avg_score(a["id"]) if a["id"] in st.scores else "",
                "total": str(count)}

    def cms_score(self, u, q):
        st = self.store
        a = self.article(q.get("tid"))
        try:
            score = float(q.get("score"))
        except (TypeError, ValueError):
            raise CmsError("请先打分")
        if not 0 < score <= 100:
            raise CmsError("评分必须在1到100之间")
        again = u["user_id"] in st.scores.get(a["id"], {})
        st.scores.setdefault(a["id"], {})[u["user_id"]] = score
        return {"status": "ok", "content": "评分已更新" if again else "评分成功", "avgtotal": st.avg_score(a["id"]),
                "score": fmt_score(score), "scorecount": len(st.scores[a["id"]])}

    # ------------------------------------------------------------ users
    def user_json(self, u):
        keys = ("user_id", "mobile", "tel", "address", "alias", "avatar", "bornself", "conversion", "directionps",
                "fullname", "gender", "honor", "localized", "villages", "group_id", "user_team", "team_id",
                "specialityuser", "dept_nam", "dept_id")
        d = {k: str(u.get(k) or "") for k in keys}
        d["point"] = str(u["point"])
        d["tel"] = d["tel"] or u["mobile"]
        d["avatar"] = d["avatar"] or "/files/img/avatar_default.png"
        d["gender"] = d["gender"] or "3"
        return d

    def cms_login(self, q):
        st = self.store
        mobile, pwd = (q.get("mobile") or "").strip(), q.get("pass") or ""
        if not mobile:
            raise CmsError("请输入手机号")
        if not pwd:
            raise CmsError("请输入密码")
        u = st.user_by_mobile(mobile)
        if u is None:
            raise CmsError("该手机号未注册")
        if u["password"] != pwd:
            raise CmsError("密码错误")
        u["last_login"] = st.now()
        return {"status": "ok", "content": self.user_json(u), "info": "登录成功"}

    def check_passwords(self, new, chk):
        if not 6 <= len(new) <= 20:
            raise CmsError("密码长度为6-20位")
        if new != chk:
            raise CmsError("两次输入的密码不一致")

    def cms_getpass(self, q):
        u = self.store.user_by_mobile((q.get("mobile") or "").strip())
        if u is None:
            raise CmsError("该手机号未注册")
        self.check_passwords(q.get("newpass") or "", q.get("chkpass") or "")
        u["password"] = q["newpass"]
        return {"status": "ok", "content": "密码重置成功，请使用新密码登录"}

    def cms_mobiletest(self, q):
        mobile = (q.get("mobile") or "").strip()
        if not PHONE.match(mobile):
            raise CmsError("手机号码格式不正确")
        if self.store.user_by_mobile(mobile):
            return {"status": "ok", "judge": 0, "content": "该手机号已注册"}
        return {"status": "ok", "judge": 1, "content": "该手机号可以注册"}

    def team_names(self, ids_text):
        ids = [as_int(x) for x in (ids_text or "").split(",") if x.strip()]
        if any(i not in self.store.teams for i in ids):
            raise CmsError("服务大队不存在")
        return ",".join(str(i) for i in ids), ",".join(self.store.teams[i]["name"] for i in ids)

    def check_specialities(self, text):
        names = [x.strip() for x in (text or "").split(",") if x.strip()]
        bad = [n for n in names if n not in self.store.specialities]
        if bad:
            raise CmsError("特长不存在：" + bad[0])
        return ",".join(names)

    def dept(self, dept_id):
        """Station (or town) id -> (dept_id, name); '' / '-1' -> ('', '')."""
        if str(dept_id or "").strip() in ("", "-1", "null"):
            return "", ""
        town, station = self.store.station_or_town(dept_id)
        if town is None:
            raise CmsError("站点不存在")
        node = station or town
        return str(node["deptId"]), node["name"]

    def cms_register(self, q):
        st = self.store
        mobile = (q.get("mobile") or "").strip()
        if not PHONE.match(mobile):
            raise CmsError("手机号码格式不正确")
        if st.user_by_mobile(mobile):
            raise CmsError("该手机号已注册")
        self.check_passwords(q.get("newpass") or "", q.get("chkpass") or "")
        alias = (q.get("alias") or "").strip()
        if not alias:
            raise CmsError("请输入姓名")
        group = (q.get("group_id") or "2").strip()
        if group not in ("2", "7"):
            raise CmsError("会员类型不正确")
        dept_id, dept_nam = self.dept(q.get("deptId"))
        team_id, user_team = self.team_names(q.get("team_id"))
        uid = str(st.next_uid)
        st.next_uid += 1
        u = {"user_id": uid, "mobile": mobile, "password": q["newpass"], "group_id": group, "alias": alias,
             "fullname": q.get("fullname", ""), "gender": "3", "point": 0, "honor": "", "avatar": "",
             "bornself": q.get("bornself", ""), "villages": q.get("villages", ""), "conversion": q.get("conversion", ""),
             "directionps": "", "tel": mobile, "localized": "", "address": "", "dept_id": dept_id,
             "dept_nam": dept_nam, "team_id": team_id, "user_team": user_team,
             "specialityuser": self.check_specialities(q.get("specialityuser")),
             "machine_code": q.get("machine_code", ""), "equipmentid": q.get("equipmentid", ""), "signs": [],
             "registered": st.now()}
        st.users[uid] = u
        st.add_points(u, 20, "注册奖励")
        return {"status": "ok", "content": "注册成功", "user_id": uid}

    def cms_usercp(self, f, q, files):
        st = self.store
        u = st.user(q.get("user_id"))
        if f == "":
            return {"status": "ok", "content": self.user_json(u)}
        if f == "sign_check":
            signed = st.today() in u["signs"]
            return {"status": "ok", "signcheck": 0 if signed else 1, "content": "今日已签到" if signed else "今日未签到"}
        if f == "sign_integral":
            if st.today() in u["signs"]:
                raise CmsError("今天已经签到过了")
            u["signs"].append(st.today())
            st.add_points(u, st.sign_points, "每日签到")
            return {"status": "ok", "content": "签到成功，获得%d积分" % st.sign_points, "point": str(u["point"])}
        if f == "usercpscore":
            return self.cms_score(u, q)
        if f in ("info", "address"):
            return self.cms_update_info(u, q)
        if f == "avatar":
            return self.cms_avatar(u, files)
        if f == "passwd":
            if (q.get("oldpass") or "") != u["password"]:
                raise CmsError("原密码错误")
            self.check_passwords(q.get("newpass") or "", q.get("chkpass") or "")
            u["password"] = q["newpass"]
            return {"status": "ok", "content": "密码修改成功，请重新登录"}
        if f == "change_usercpTeam":
            u["team_id"], u["user_team"] = self.team_names(q.get("team_id"))
            return {"status": "ok", "content": "修改成功", "user_team": u["user_team"], "team_id": u["team_id"]}
        if f == "change_usercpInfo":
            spec = self.check_specialities(q.get("specialityuser"))
            dept_id, dept_nam = self.dept(q.get("deptId"))
            u["specialityuser"], u["dept_id"], u["dept_nam"] = spec, dept_id, dept_nam
            return {"status": "ok", "content": "修改成功", "dept_id": dept_id, "dept_nam": dept_nam}
        if f == "updatemachineCode":
            u["machine_code"], u["equipmentid"] = q.get("machine_code", ""), q.get("equipmentid", "")
            return {"status": "ok", "content": "更新成功"}
        raise CmsError("未知的请求")

    def cms_update_info(self, u, q):
        allowed = ("alias", "fullname", "gender", "directionps", "tel", "localized", "address")
        changes = {k: q[k].strip() for k in allowed if k in q}
        if not changes:
            raise CmsError("没有要修改的内容")
        if "alias" in changes and not changes["alias"]:
            raise CmsError("昵称不能为空")
        if "gender" in changes and changes["gender"] not in ("0", "1", "3"):
            raise CmsError("性别参数不正确")
        if changes.get("tel") and not PHONE.match(changes["tel"]):
            raise CmsError("手机号码格式不正确")
        u.update(changes)
        return {"status": "ok", "content": "修改成功"}

    def cms_avatar(self, u, files):
        f = files.get("avatar") or next(iter(files.values()), None)
        if not f or not f[1]:
            raise CmsError("请选择头像图片")
        name, data, ctype = f
        ext = os.path.splitext(name or "")[1].lower()
        if ext not in (".jpg", ".jpeg", ".png", ".gif", ".webp"):
            ext = ".jpg"
        n = len(self.store.avatars) + 1
        path = "/files/avatar/u%s_%d%s" % (u["user_id"], n, ext)
        mime = {".png": "image/png", ".gif": "image/gif", ".webp": "image/webp"}.get(ext, "image/jpeg")
        self.store.avatars[path] = (data, mime)
        u["avatar"] = path
        return {"status": "ok", "content": "上传成功", "avatar": path, "size": len(data)}

    # ------------------------------------------------------------ points / mall
    def cms_points_log(self, q):
        st = self.store
        u = st.user(q.get("user_id"))
        mine = [(n, p) for n, p in enumerate(st.points_log) if p["uid"] == u["user_id"]]
        items = [p for n, p in sorted(mine, key=lambda np: (-np[1]["dateline"], -np[0]))]
        rows, page, pages = paginate(items, q.get("pageid"), st.page_size)
        return {"status": "ok", "point": str(u["point"]), "content": {"pageid": page, "total": pages, "count": len(items), "rslist": [
            {"note": p["note"], "typecolour": 1 if p["val"] > 0 else 2, "val": ("+%d" % p["val"]) if p["val"] > 0 else str(p["val"]),
             "dateline": str(p["dateline"])} for p in rows]}}

    def goods_json(self, g):
        return {"id": g["id"], "title": g["title"], "credits": str(g["credits"]), "commoditynums": str(g["stock"]),
                "pictures": [self.absu(p) for p in g["pictures"]], "thumb": self.absu(g["pictures"][0]) if g["pictures"] else "",
                "originalprice": g["originalprice"], "cuttime": g["cuttime"], "unit": g["unit"],
                "url": self.base() + "/pages/goods/%s.html" % g["id"], "is_virtual": "1" if g.get("virtual") else "2"}

    def cms_mall(self, q):
        st = self.store
        u = st.user(q.get("user_id"), required=False)
        items = sorted(st.goods.values(), key=lambda g: as_int(g["id"], 0))
        rows, page, pages = paginate(items, q.get("pageid"), st.page_size)
        out = {"status": "ok", "point": str(u["point"]) if u else "请先登录",
               "content": {"pageid": page, "total": pages, "count": len(items), "rslist": [self.goods_json(g) for g in rows]}}
        if page == 1:  # the banner comes with the first page only
            out["intergralslideList_arr"] = [{"thumb": self.absu(b["thumb"]), "title": b["title"],
                                              "url": self.base() + "/pages/%s.html" % b["page"]} for b in st.mall_banners]
        return out

    def cms_redeem(self, q):
        st = self.store
        u = st.user(q.get("user_id"))
        g = st.goods.get(str(q.get("tid") or ""))
        if g is None:
            raise CmsError("商品不存在")
        qty = as_int(q.get("productsnums"))
        if qty is None or qty < 1:
            raise CmsError("兑换数量不正确")
        if g["stock"] <= 0:
            raise CmsError("商品已兑完")
        if qty > g["stock"]:
            raise CmsError("兑换数量超过库存数量")
        if not g.get("virtual") and not (u.get("directionps") or "").strip():
            raise CmsError("请填写收件人信息")
        cost = g["credits"] * qty
        if int(u["point"]) < cost:
            raise CmsError("积分不足，还差%d积分" % (cost - int(u["point"])))
        g["stock"] -= qty
        st.add_points(u, -cost, "兑换商品：" + g["title"])
        rid = max([r["id"] for r in st.redemptions] + [0]) + 1
        now = st.now()
        rec = {"id": rid, "uid": u["user_id"], "goodsId": g["id"], "qty": qty, "addtime": now,
               "address": "%s %s %s%s" % (u.get("directionps", ""), u.get("tel", ""), u.get("localized", ""), u.get("address", ""))}
        stamp = datetime.fromtimestamp(now, TZ).strftime("%Y-%m-%d %H:%M")
        if g.get("virtual"):
            rec.update(expresstitle="充值单号", code="HF%010d" % rid, state="3", traces=[])
        else:
            rec.update(expresstitle="云城速递", code="YC%010d" % rid, state="1",
                       traces=[[stamp, "订单已提交，商家已发货"], [stamp, "快递员已揽件"]])
        st.redemptions.append(rec)
        return {"status": "ok", "content": "兑换成功", "point": str(u["point"]), "commoditynums": str(g["stock"]),
                "order_id": str(rid)}

    def cms_redemptions(self, q):
        st = self.store
        u = st.user(q.get("user_id"))
        items = sorted([r for r in st.redemptions if r["uid"] == u["user_id"]], key=lambda r: (-r["addtime"], -r["id"]))
        rows, page, pages = paginate(items, q.get("pageid"), st.page_size)
        out = []
        for r in rows:
            g = st.goods.get(r["goodsId"], {"title": "", "pictures": [], "credits": 0})
            out.append({"id": str(r["id"]), "addtime": str(r["addtime"]), "title": g["title"],
                        "thumb": self.absu(g["pictures"][0]) if g["pictures"] else "", "qty": str(r["qty"]),
                        "price": g["credits"] * r["qty"], "is_virtual": "1" if g.get("virtual") else "2",
                        "code": r["code"], "expresstitle": r["expresstitle"], "address": r.get("address", ""),
                        "urlexpress": {"state": r["state"] or "0",
                                       "traces": [{"acceptTime": t, "acceptStation": s} for t, s in r["traces"]]}})
        return {"status": "ok", "content": {"pageid": page, "total": pages, "count": len(items), "rslist": out}}

    # ------------------------------------------------------------ web pages
    def content_page(self, q):
        st = self.store
        a = st.articles.get(q.get("id", ""))
        if a is None:
            return self.send_html("内容不存在", "<h1>内容不存在</h1>", 404)
        a["hits"] += 1
        imgs = ([a["thumb"]] if a.get("thumb") else []) + a.get("pictures", []) + [p for p, _ in a.get("picstat", [])]
        if not imgs:
            imgs = ["img/content_%s.png" % a["id"]]
        html = ["<h1 id=\"title\">%s</h1>" % esc(a["title"]),
                "<p class=\"meta\">%s %s 阅读 %d</p>" % (esc(a.get("source", "")),
                                                       datetime.fromtimestamp(a["dateline"], TZ).strftime("%Y-%m-%d"), a["hits"])]
        html += ["<p>%s</p>" % esc(p) for p in a.get("body", [])]
        html += ["<img src=\"%s\" alt=\"%s\" style=\"width:100%%\">" % (self.absu(p), esc(a["title"])) for p in imgs]
        if a.get("video"):
            html.append("<video src=\"%s\" controls style=\"width:100%%\"></video>" % self.absu(a["video"]))
        ncom = len([c for c in st.comments if c["tid"] == a["id"]])
        html.append("<p class=\"comments\">评论 %d 条</p>" % ncom)
        if a["list"] == "pingfen":
            html.append("<p class=\"score\">平均评分 %s 分（%d 人评分）</p>" % (st.avg_score(a["id"]), len(st.scores.get(a["id"], {}))))
        u = st.user(q.get("user_id"), required=False)
        if u:
            html.append("<p class=\"user\">当前用户：%s</p>" % esc(u["alias"]))
        self.send_html(a["title"], "".join(html))

    def page(self, name):
        st = self.store
        m = re.match(r"^goods/([^/]+)\.html$", name)
        if m:
            g = st.goods.get(m.group(1))
            if g is None:
                return self.send_html("商品不存在", "<h1>商品不存在</h1>", 404)
            html = "<h1>%s</h1><p>兑换积分：%d %s</p><p>库存：%d</p>%s" % (
                esc(g["title"]), g["credits"], esc(g["unit"]), g["stock"],
                "".join("<img src=\"%s\" style=\"width:100%%\">" % self.absu(p) for p in g["pictures"]))
            return self.send_html(g["title"], html)
        p = st.pages.get(name[:-5] if name.endswith(".html") else name)
        if p is None:
            return self.send_html("404", "<h1>404</h1>", 404)
        html = "<h1>%s</h1>%s<img src=\"%s\" style=\"width:60%%\">" % (
            esc(p["title"]), "".join("<p>%s</p>" % esc(x) for x in p["body"]), self.absu(p["img"]))
        if p.get("download"):
            v = st.version
            html += "<p><a href=\"%s/files/app/%s\">下载 %s（%s）</a></p>" % (self.base(), v["file"], esc(st.site["name"]), v["version_name"])
        self.send_html(p["title"], html)

    # ------------------------------------------------------------ static files
    def files(self, rel):
        rel = rel.split("?")[0]
        if ".." in rel:
            return self.send_html("404", "<h1>404</h1>", 404)
        if rel.startswith("avatar/"):
            got = self.store.avatars.get("/files/" + rel)
            if got is None:
                return self.send_html("404", "<h1>404</h1>", 404)
            return self.send(200, got[0], got[1])
        if rel.startswith("app/"):
            v = self.store.version
            if rel[4:] != v["file"]:
                return self.send_html("404", "<h1>404</h1>", 404)
            return self.send(200, fake_bytes(b"PK\x03\x04", v["size"], rel), "application/vnd.android.package-archive",
                             {"Content-Disposition": "attachment; filename=\"%s\"" % v["file"]})
        if rel.startswith("video/"):
            return self.send(200, fake_bytes(b"\x00\x00\x00\x18ftypmp42", 8192, rel), "video/mp4")
        local = os.path.join(FILES, rel)
        if os.path.isfile(local):
            with open(local, "rb") as f:
                data = f.read()
            return self.send(200, data, "image/png" if rel.endswith(".png") else "application/octet-stream")
        if rel.startswith("img/"):  # every seeded picture is the one placeholder image
            with open(os.path.join(FILES, "placeholder.png"), "rb") as f:
                return self.send(200, f.read(), "image/png")
        self.send_html("404", "<h1>404</h1>", 404)

    # ============================================================ REST
    def rest(self, path, q, body):
        data = {}
        if body:
            try:
                data = json.loads(body.decode("utf-8"))
            except ValueError:
                return self.send_json({"code": 10001, "message": "请求参数错误", "data": None})
            if not isinstance(data, dict):
                return self.send_json({"code": 10001, "message": "请求参数错误", "data": None})
        try:
            out = self.rest_route(path.rstrip("/"), q, data)
            if isinstance(out, tuple):
                out, message = out
            else:
                message = "操作成功"
            self.send_json({"code": 10000, "message": message, "data": out})
        except RestError as e:
            self.send_json({"code": e.code, "message": e.message, "data": None})

    def rest_route(self, path, q, data):
        routes = [
            (r"/api/usercenter/type/query/list", self.r_service_types),
            (r"/api/usercenter/dept/select", self.r_dept_tree),
            (r"/api/usercenter/dept/count/office", self.r_dept_count),
            (r"/api/usercenter/dept/query/team/info", self.r_teams),
            (r"/api/activity/peopleOrder/savePeopleOrder", self.r_save_order),
            (r"/api/activity/peopleOrder/peopleOrderPageAPP", self.r_orders),
            (r"/api/activity/peopleOrder/getPeopleOrderById/(\d+)", self.r_order),
            (r"/api/activity/peopleOrder/urgeOrder/(\d+)", self.r_urge),
            (r"/api/activity/query/app/list", self.r_notices),
            (r"/api/activity/query/recruit/list", self.r_recruits),
            (r"/api/activity/query/info/(\d+)", self.r_activity),
            (r"/api/activity/query/regist/info", self.r_regist_info),
            (r"/api/activity/add/regist/activity", self.r_join),
        ]
        for pattern, fn in routes:
            m = re.match("^" + pattern + "$", path)
            if m:
                return fn(q, data, *m.groups())
        raise RestError(10404, "接口不存在")

    def r_service_types(self, q, data):
        return [dict(t) for t in sorted(self.store.service_types.values(), key=lambda t: t["id"])]

    def r_dept_tree(self, q, data):
        st = self.store
        towns = []
        for t in st.towns.values():
            stations = [{"deptId": s["deptId"], "parentId": t["deptId"], "name": s["name"], "children": []}
                        for s in st.stations.values() if s["parentId"] == t["deptId"]]
            towns.append({"deptId": t["deptId"], "parentId": st.region["county"]["deptId"], "name": t["name"], "children": stations})
        county = dict(st.region["county"], parentId=st.region["city"]["deptId"], children=towns)
        return [dict(st.region["city"], parentId=0, children=[county])]

    def r_dept_count(self, q, data):
        st = self.store
        out = []
        for t in st.towns.values():
            n_act = len([a for a in st.activities.values() if a.get("townId") == t["deptId"]])
            n_st = len([s for s in st.stations.values() if s["parentId"] == t["deptId"]])
            out.append({"dept_id": t["deptId"], "name": t["name"], "team_flag": 0, "count": n_act,
                        "activity_count": n_act, "station_count": n_st})
        for tm in st.teams.values():
            out.append({"dept_id": tm["deptId"], "name": tm["name"], "team_flag": 1, "count": st.team_members(tm),
                        "activity_count": 0, "station_count": 0})
        return out

    def r_teams(self, q, data):
        st = self.store
        return [{"deptId": t["deptId"], "name": t["name"], "memberCount": st.team_members(t)}
                for t in sorted(st.teams.values(), key=lambda t: t["deptId"])]

    # ------------------------------------------------------------ people's orders
    def order_json(self, o):
        st = self.store
        town, station = st.station_or_town(o["siteId"])
        u = st.users.get(str(o.get("peopleId") or ""))
        name = (u.get("fullname") or u["alias"]) if u else ""
        return {"orderId": o["orderId"], "peopleId": o.get("peopleId") or "", "propleName": name, "peopleName": name,
                "peoplePhone": o["peoplePhone"], "siteId": o["siteId"],
                "officeName": town["name"] if town else "", "siteName": station["name"] if station else "",
                "serviceTypeId": o["serviceTypeId"],
                "serviceTypeName": st.service_types.get(o["serviceTypeId"], {}).get("serviceName", ""),
                "activeNeed": o["activeNeed"], "createTime": o["createTime"], "isFeedBack": o["isFeedBack"],
                "feedBack": o.get("feedBack") or "", "urgeCount": len(o["urges"])}

    def r_save_order(self, q, data):
        st = self.store
        uid = str(data.get("peopleId") or "").strip()
        if not uid or uid not in st.users:
            raise RestError(10002, EXPIRED)
        phone = str(data.get("peoplePhone") or "").strip()
        if not PHONE.match(phone):
            raise RestError(10001, "电话号码格式不正确")
        town, _ = st.station_or_town(data.get("siteId"))
        if town is None:
            raise RestError(10001, "请选择乡镇站点")
        stype = as_int(data.get("serviceTypeId"))
        if stype not in st.service_types:
            raise RestError(10001, "请选择志愿服务需求类型")
        need = str(data.get("activeNeed") or "").strip()
        if not need:
            raise RestError(10001, "请输入活动需求")
        oid = max(list(st.orders) + [0]) + 1
        st.orders[oid] = {"orderId": oid, "peopleId": uid, "peoplePhone": phone, "siteId": as_int(data.get("siteId")),
                          "serviceTypeId": stype, "activeNeed": need, "createTime": st.now_text(), "isFeedBack": "01",
                          "feedBack": "", "urges": []}
        return self.order_json(st.orders[oid]), "提交成功"

    def rest_page(self, items, q):
        size = q.get("size") or q.get("pageSize") or q.get("limit") or q.get("rows") or self.store.page_size
        rows, page, pages = paginate(items, q.get("page") or q.get("pageNum") or q.get("pageid"), size)
        return {"page": page, "size": as_int(size, 5), "total": len(items), "totalPage": pages, "items": rows}

    def r_orders(self, q, data):
        st = self.store
        items = list(st.orders.values())
        if q.get("peopleId"):
            items = [o for o in items if o.get("peopleId") == q["peopleId"]]
        desc = str(q.get("desc", "true")).lower() != "false"
        items.sort(key=lambda o: (o["createTime"], o["orderId"]), reverse=desc)
        return self.rest_page([self.order_json(o) for o in items], q)

    def get_order(self, oid):
        o = self.store.orders.get(as_int(oid))
        if o is None:
            raise RestError(10004, "点单不存在")
        return o

    def r_order(self, q, data, oid):
        return self.order_json(self.get_order(oid))

    def r_urge(self, q, data, oid):
        st = self.store
        o = self.get_order(oid)
        if o["isFeedBack"] == "02":
            raise RestError(10006, "该点单已反馈，无需催单")
        now = st.now()
        recent = [t for t in o["urges"] if now - t < URGE_WINDOW]
        if len(recent) >= URGE_LIMIT:
            raise RestError(10005, "催单太频繁，请稍后再试")
        o["urges"].append(now)
        return {"orderId": o["orderId"], "urgeCount": len(o["urges"]), "left": URGE_LIMIT - len(recent) - 1}, "催单成功"

    # ------------------------------------------------------------ activities
    def signed_up(self, aid):
        return [r["userId"] for r in self.store.registrations if r["activityId"] == aid]

    def activity_json(self, a, uid=None):
        st = self.store
        regs = self.signed_up(a["id"])
        open_ = bool(a.get("recruit") and a.get("open") and len(regs) < a["recruitPeoples"])
        town = st.towns.get(a.get("townId"))
        return {"id": a["id"], "activityName": a["activityName"], "introduction": a["introduction"], "place": a["place"],
                "startTime": a["startTime"], "endTime": a["endTime"], "contactPeopleName": a["contactPeopleName"],
                "contactPhone": a["contactPhone"], "recruitPeoples": str(a["recruitPeoples"]), "signUpCount": len(regs),
                "recruitStatus": "1" if open_ else "0", "isSignUp": "1" if uid and str(uid) in regs else "",
                "officeName": town["name"] if town else "",
                "peoples": [(st.users[x].get("fullname") or st.users[x]["alias"]) for x in regs if x in st.users]}

    def r_notices(self, q, data):
        acts = sorted(self.store.activities.values(), key=lambda a: (a["startTime"], a["id"]), reverse=True)
        uid = q.get("userId") or q.get("user_id")
        return self.rest_page([self.activity_json(a, uid) for a in acts], q)

    def r_recruits(self, q, data):
        acts = sorted([a for a in self.store.activities.values() if a.get("recruit")], key=lambda a: a["id"])
        uid = q.get("userId") or q.get("user_id")
        return self.rest_page([self.activity_json(a, uid) for a in acts], q)

    def get_activity(self, aid):
        a = self.store.activities.get(as_int(aid))
        if a is None:
            raise RestError(10004, "活动不存在")
        return a

    def r_activity(self, q, data, aid):
        return self.activity_json(self.get_activity(aid), q.get("userId") or q.get("user_id"))

    def r_regist_info(self, q, data):
        a = self.get_activity(q.get("activityId"))
        uid = str(q.get("userId") or q.get("user_id") or "")
        return {"activityId": a["id"], "userId": uid, "isSignUp": "1" if uid in self.signed_up(a["id"]) else ""}

    def r_join(self, q, data):
        st = self.store
        uid = str(data.get("userId") or "").strip()
        if uid not in st.users:
            raise RestError(10002, EXPIRED)
        a = self.get_activity(data.get("activityId"))
        regs = self.signed_up(a["id"])
        if uid in regs:
            raise RestError(10006, "您已报名该活动")
        if not (a.get("recruit") and a.get("open")):
            raise RestError(10006, "该活动已停止招募")
        if len(regs) >= a["recruitPeoples"]:
            raise RestError(10006, "报名人数已满")
        st.registrations.append({"activityId": a["id"], "userId": uid, "time": st.now()})
        return self.activity_json(a, uid), "报名成功，等待审核"

    # ============================================================ test helpers
    def control(self, name, q):
        st = self.store
        if name == "reset":
            st.reset()
            return self.send_json({"ok": True, "message": "state reloaded from seed"})
        if name == "set":
            if "version_no" in q:
                st.version["version_no"] = as_int(q["version_no"], st.version["version_no"])
            if "shift_days" in q:
                st.day_shift = as_int(q["shift_days"], 0)
            return self.send_json({"ok": True, "version_no": st.version["version_no"], "shift_days": st.day_shift,
                                   "today": st.today()})
        if name == "feedback":
            o = st.orders.get(as_int(q.get("orderId")))
            if o is None:
                return self.send_json({"ok": False, "message": "no such order"}, 404)
            o["isFeedBack"], o["feedBack"] = "02", q.get("text") or "已安排志愿者处理"
            return self.send_json({"ok": True, "order": self.order_json(o)})
        if name == "state":
            return self.send_json({"users": st.users, "goods": st.goods, "orders": {str(k): v for k, v in st.orders.items()},
                                   "registrations": st.registrations, "comments": st.comments, "scores": st.scores,
                                   "points_log": st.points_log, "redemptions": st.redemptions,
                                   "avatars": sorted(st.avatars), "version": st.version, "today": st.today()})
        self.send_json({"ok": False, "message": "unknown helper"}, 404)


# CMS list id -> (article list in the seed, tab list name or None, answer shape)
LISTS = {
    "gongzuodongtai": ("gongzuodongtai", None, "newslist"),
    "tongzhigonggao": ("tongzhigonggao", None, "newslist"),
    "zhendijianshe": ("zhendijianshe", None, "newslist"),
    "xuexiyuandixm": ("xuexi", "study_tabs", "newslist"),
    "zhiyuanfuwu": ("zyfw", "vs_tabs", "newslist"),
    "tupianxinwen": ("tupianxinwen", None, "content"),
    "xianchangzhibo": ("xianchangzhibo", None, "content"),
    "haorenbang": ("haorenbang", None, "content_str"),     # GPListActivity parses content.pageid as a string
    "pingfenhuodong": ("pingfen", None, "content"),
}


def esc(s):
    return (str(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"))


def fake_bytes(head, size, salt):
    """Deterministic filler of the given size (an 'APK' or 'video' that is only bytes)."""
    seed = (salt * 8).encode("utf-8")[:64] or b"x"
    body = head + (seed * (size // len(seed) + 1))
    return body[:size]


def parse_multipart(body, ctype):
    """-> ({field: text}, {field: (filename, bytes, content-type)})"""
    m = re.search(r"boundary=\"?([^\";]+)\"?", ctype)
    fields, files = {}, {}
    if not m:
        return fields, files
    sep = b"--" + m.group(1).encode("latin-1")
    for part in body.split(sep)[1:]:
        if part.startswith(b"--"):
            break
        if part.startswith(b"\r\n"):
            part = part[2:]
        head, _, data = part.partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        headers = {}
        for line in head.decode("utf-8", "replace").split("\r\n"):
            k, _, v = line.partition(":")
            headers[k.strip().lower()] = v.strip()
        disp = headers.get("content-disposition", "")
        name = re.search(r"\bname=\"([^\"]*)\"", disp)
        fname = re.search(r"filename=\"([^\"]*)\"", disp)
        if not name:
            continue
        if fname:
            files[name.group(1)] = (fname.group(1), data, headers.get("content-type", "application/octet-stream"))
        else:
            fields[name.group(1)] = data.decode("utf-8", "replace")
    return fields, files


class Server(ThreadingHTTPServer):
    daemon_threads = True
    request_queue_size = 64


def main():
    ap = argparse.ArgumentParser(description="ycApp CMS + activity REST stand-in (127.0.0.1 only)")
    ap.add_argument("--port", type=int, default=18080)
    ap.add_argument("--seed", default=os.path.join(HERE, "seed.json"))
    ap.add_argument("--quiet", action="store_true", help="no access log")
    args = ap.parse_args()
    Handler.store = Store(args.seed)
    Handler.quiet = args.quiet
    httpd = Server(("127.0.0.1", args.port), Handler)
    print("ycApp stub server on http://127.0.0.1:%d/ (CMS /app/index.php, REST /api/...)" % httpd.server_address[1], flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        httpd.server_close()


if __name__ == "__main__":
    main()
