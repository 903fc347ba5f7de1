#!/usr/bin/env python3
"""Build step (generate-sources): links the app's and the AARs' resources with Debian's aapt.

Debian's aapt (v1, from Android 10) links against framework-res.apk (API 29); today's AARs are
written for aapt2 and a newer framework. Each AAR's res/ is copied once to BUILD_DIR/aar/res/NAME
with these rewrites:
  * `<id name=x/>` -> `<item type="id" name=x/>`; `<macro>` definitions inlined at each @macro/ use;
    `format` dropped on `<attr name="android:...">`; `30%` dimens -> fraction items;
    `<overlayable>` blocks dropped;
  * folders qualified above v29 are dropped (they name framework resources API 29 lacks);
  * framework attributes that API 29 lacks: `android:lStar` becomes the AAR's own `lStar`
    attribute (core declares both; the trimmed R maps `X_android_lStar` to `X_lStar`); any other
    unknown `android:` attribute, and any item or attribute whose value names an unknown framework
    resource, is dropped.
Then aapt links src/main/res (first, so it wins), the rewritten AAR res and an ids file (every
@id an AAR names) into BUILD_DIR/resources.ap_ (the apk Robolectric loads), writes R.java for the
app package and --extra-packages (same ids), and one trimmed R class per AAR package holding only
the names of that AAR's R.txt, with the app's ids.
"""
import argparse
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_NS = "http://schemas.android.com/apk/res-auto"


def framework_symbols(framework):
    out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    syms = set()
    for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\S+): flags=0x([0-9a-f]+)", out):
        if int(m.group(3), 16) & 0x40000000:
            syms.add((m.group(1), m.group(2)))
    return syms


class Rewriter:
    def __init__(self, fw):
        self.fw = fw
        self.dropped_attrs = set()

    def attr_known(self, name):
        return ("attr", name) in self.fw

    def ref_ok(self, text):
        for m in re.finditer(r"\?android:(?:attr/)?([\w.]+)", text):
            if not self.attr_known(m.group(1)):
                return False
        for m in re.finditer(r"@\*?android:(\w+)/([\w.]+)", text):
            if (m.group(1), m.group(2)) not in self.fw:
                return False
        return True

    # ---- values files
    def values(self, text, macros):
        text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
        text = re.sub(r"<overlayable\b.*?</overlayable>", "", text, flags=re.S)
        text = re.sub(r"<macro\b[^>]*?/>|<macro\b.*?</macro>", "", text, flags=re.S)
        text = inline_macros(text, macros)
        text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*(?:/>|>\s*</id>)", r'<item type="id" name="\1"/>', text)
        text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>(.*?)</id>", r'<item type="id" name="\1">\2</item>', text, flags=re.S)

        def fix_attr(m):
            tag = m.group(0)
            name = re.search(r'name="([^"]+)"', tag).group(1)
            if name.startswith("android:"):
                if not self.attr_known(name[8:]):
                    self.dropped_attrs.add(name[8:])
                    return ""
                tag = re.sub(r'\s+format="[^"]*"', "", tag)
            return tag
        text = re.sub(r"<attr\b[^>]*?/>", fix_attr, text)
        text = re.sub(r"<attr\b[^>]*?name=\"android:[^\"]+\"[^>]*>\s*</attr>", fix_attr, text)

        text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*([-\d.]+%p?)\s*</dimen>",
                      r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

        def fix_item(m):
            whole, name, value = m.group(0), m.group(1), m.group(2)
            if name.startswith("android:") and not self.attr_known(name[8:]):
                if name == "android:lStar":
                    return whole.replace('name="android:lStar"', 'name="lStar"')
                self.dropped_attrs.add(name[8:])
                return ""
            if not self.ref_ok(value):
                return ""
            return whole
        text = re.sub(r"<item\s+name=\"([^\"]+)\"\s*>(.*?)</item>", fix_item, text, flags=re.S)
        return text

    # ---- xml files (layout, drawable, color, ...)
    def xml(self, text, macros):
        text = inline_macros(text, macros)
        need_app = [False]

        def fix(m):
            lead, name, value = m.group(1), m.group(2), m.group(3)
            if not self.attr_known(name):
                if name == "lStar":
                    need_app[0] = True
                    return f'{lead}app:lStar="{value}"'
                return ""
            if not self.ref_ok(value):
                return ""
            return m.group(0)
        text = re.sub(r"(\s)android:([\w]+)=\"([^\"]*)\"", fix, text)

        def fix_value(m):
            return m.group(0) if self.ref_ok(m.group(2)) else ""
        text = re.sub(r"(\s)(?!android:)[\w]+:[\w]+=\"([^\"]*)\"", fix_value, text)
        if need_app[0] and APP_NS not in text:
            text = re.sub(r"(<[\w.:]+)", r'\1 xmlns:app="%s"' % APP_NS, text, count=1)
        return text


def inline_macros(text, macros):
    for _ in range(5):
        if "@macro/" not in text:
            break
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def qualifier_ok(dirname):
    for q in dirname.split("-")[1:]:
        m = re.fullmatch(r"v(\d+)", q)
        if m and int(m.group(1)) > 29:
            return False
    return True


def rewrite_aars(aar_dir, out_dir, fw):
    """Unpack and rewrite the res/ of every AAR. Returns [(name, package, res_dir or None, rtxt)]."""
    rw = Rewriter(fw)
    result = []
    ids = set()
    for aar in sorted(os.listdir(aar_dir)):
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
            m = re.search(r'package="([^"]+)"', manifest)
            package = m.group(1) if m else None
            rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
            res_files = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            macros = {}
            for n in res_files:
                if n.startswith("res/values") and n.endswith(".xml"):
                    t = z.read(n).decode("utf-8")
                    for mm in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", t, flags=re.S):
                        macros[mm.group(1)] = mm.group(2).strip()
            res_dir = os.path.join(out_dir, name) if res_files else None
            for n in res_files:
                parts = n.split("/")
                if len(parts) != 3 or not qualifier_ok(parts[1]):
                    continue
                dest = os.path.join(out_dir, name, parts[1], parts[2])
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                data = z.read(n)
                if n.endswith(".xml"):
                    t = data.decode("utf-8")
                    t = rw.values(t, macros) if parts[1].startswith("values") else rw.xml(t, macros)
                    ids.update(re.findall(r"@\+?id/([\w.]+)", t))
                    data = t.encode("utf-8")
                with open(dest, "wb") as fh:
                    fh.write(data)
        result.append((name, package, res_dir, rtxt))
    ids_dir = os.path.join(out_dir, "_ids")
    os.makedirs(os.path.join(ids_dir, "values"), exist_ok=True)
    with open(os.path.join(ids_dir, "values", "ids.xml"), "w") as fh:
        fh.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        for i in sorted(ids):
            fh.write(f'  <item type="id" name="{i}"/>\n')
        fh.write("</resources>\n")
    return result, ids_dir, sorted(rw.dropped_attrs)


def fingerprint(paths, extra):
    h = hashlib.sha1(extra.encode())
    for p in paths:
        if os.path.isfile(p):
            st = os.stat(p)
            h.update(f"{p} {st.st_size} {st.st_mtime_ns}\n".encode())
        elif os.path.isdir(p):
            for dirpath, dirs, files in os.walk(p):
                dirs.sort()
                for f in sorted(files):
                    fp = os.path.join(dirpath, f)
                    st = os.stat(fp)
                    h.update(f"{fp} {st.st_size} {st.st_mtime_ns}\n".encode())
        else:
            h.update(f"{p} missing\n".encode())
    return h.hexdigest()


def parse_app_rtxt(path):
    ints, arrays = {}, {}
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) < 4:
            continue
        kind, typ, name, value = parts
        if kind == "int[]":
            arrays[name] = value
        else:
            ints[(typ, name)] = value
    return ints, arrays


def write_library_r(aars, app_rtxt, out_root, app_packages):
    ints, arrays = parse_app_rtxt(app_rtxt)
    by_pkg = {}
    for name, package, _, rtxt in aars:
        if not package or package in app_packages or not rtxt.strip():
            continue
        entries = by_pkg.setdefault(package, {})
        for line in rtxt.splitlines():
            parts = line.strip().split(" ", 3)
            if len(parts) == 4:
                entries[(parts[1], parts[2])] = parts[0]
    missing = []
    for package, entries in sorted(by_pkg.items()):
        types = {}
        for (typ, name), kind in sorted(entries.items()):
            if kind == "int[]":
                v = arrays.get(name)
                if v is None:
                    missing.append(f"{package}.R.{typ}.{name}")
                    v = "{ }"
                line = f"    public static final int[] {name} = {{ {v.strip()[1:-1].strip()} }};"
            else:
                v = ints.get((typ, name))
                if v is None and typ == "styleable" and "_android_" in name:
                    v = ints.get((typ, name.replace("_android_", "_")))
                if v is None:
                    missing.append(f"{package}.R.{typ}.{name}")
                    v = "0"
                line = f"    public static final int {name} = {v};"
            types.setdefault(typ, []).append(line)
        d = os.path.join(out_root, *package.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as fh:
            fh.write(f"/* Generated by build/aapt_link.py: the names of this library's R.txt, with the app's ids. */\n")
            fh.write(f"package {package};\n\npublic final class R {{\n")
            for typ, lines in sorted(types.items()):
                fh.write(f"  public static final class {typ} {{\n" + "\n".join(lines) + "\n  }\n")
            fh.write("}\n")
    return by_pkg, missing


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--basedir", required=True)
    ap.add_argument("--build-dir", required=True)
    ap.add_argument("--framework", required=True)
    ap.add_argument("--package", required=True)
    ap.add_argument("--extra-packages", default="")
    a = ap.parse_args()
    base, bd = os.path.abspath(a.basedir), os.path.abspath(a.build_dir)
    aar_dir = os.path.join(bd, "aar-files", "main")
    cache = os.path.join(bd, "aar", "res")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    app_res = os.path.join(base, "src", "main", "res")
    assets = os.path.join(base, "src", "main", "assets")
    gen = os.path.join(bd, "generated-sources", "r")
    apk = os.path.join(bd, "resources.ap_")
    symbols = os.path.join(bd, "aapt-symbols")
    stamp = os.path.join(bd, "aapt.stamp")

    fp = fingerprint([manifest, app_res, assets, aar_dir, os.path.abspath(__file__)],
                     a.framework + a.package + a.extra_packages)
    if os.path.exists(stamp) and open(stamp).read() == fp and os.path.exists(apk) and os.path.isdir(gen):
        print("[aapt] resources unchanged")
        return

    fw = framework_symbols(a.framework)
    if not fw:
        sys.exit("[aapt] cannot read " + a.framework + " (apt-get install aapt android-framework-res)")
    if os.path.isdir(cache):
        shutil.rmtree(cache)
    aars, ids_dir, dropped = rewrite_aars(aar_dir, cache, fw)
    if dropped:
        print("[aapt] framework attributes API 29 lacks, dropped from AAR res: " + ", ".join(dropped))

    for d in (gen, symbols):
        if os.path.isdir(d):
            shutil.rmtree(d)
        os.makedirs(d)
    extra = [p for p in a.extra_packages.split(":") if p]
    # app res first (it wins), then material, appcompat, the rest (a library before what it builds on)
    order = {"material": 0, "appcompat": 1, "appcompat-resources": 2}
    res_dirs = [r for n, _, r, _ in sorted(aars, key=lambda x: (order.get(re.sub(r"-[\d.]+.*$", "", x[0]), 9), x[0])) if r]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", a.framework, "-J", gen, "-F", apk, "--output-text-symbols", symbols]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-S", ids_dir]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit("[aapt] link failed")
    _, missing = write_library_r(aars, os.path.join(symbols, "R.txt"), gen, set([a.package] + extra))
    if missing:
        print(f"[aapt] {len(missing)} library R names have no resource after the rewrite (set to 0): "
              + ", ".join(missing[:20]) + (" ..." if len(missing) > 20 else ""))
    with open(stamp, "w") as fh:
        fh.write(fp)
    print(f"[aapt] linked {len(res_dirs)} AAR res dirs into {apk}")


if __name__ == "__main__":
    main()
