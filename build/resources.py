#!/usr/bin/env python3
"""Build step (Maven generate-sources): unpacks the AARs that target/aars holds, puts their classes on the
class path (target/classes), compiles the app's and the AARs' resources with Debian's aapt into
target/app.ap_ with R.java for every package, and writes the config that tells Robolectric where they are."""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
AARS, RES, CLASSES = os.path.join(T, "aars"), os.path.join(T, "aar-res"), os.path.join(T, "classes")
GEN = os.path.join(T, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MAIN = os.path.join(ROOT, "src", "main")
MACRO = re.compile(r"@macro/([\w.]+)")


def rewrite_values(text):
    # aapt 1 reads neither <id/> tags, macros, fractions in <dimen> nor newer android attributes with formats.
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]*")', r"<attr \1", text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def macros_of(z):
    found = {}
    for entry in z.namelist():
        if entry.startswith("res/values") and entry.endswith(".xml"):
            found.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(entry).decode("utf-8")))
    # a macro may name another macro: resolve those first
    return {name: MACRO.sub(lambda m: found[m.group(1)], value) for name, value in found.items()}


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(RES, name)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or re.match(r"libs/[^/]+\.jar$", entry):
                with zipfile.ZipFile(z.open(entry)) as jar:
                    for f in jar.namelist():
                        if f.endswith(".class") and not f.startswith("META-INF"):
                            jar.extract(f, CLASSES)
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        macros = macros_of(z)
        res = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
        for entry in res:
            folder = entry.split("/")[1]
            level = re.search(r"-v(\d+)$", folder)
            if level and int(level.group(1)) >= 30:
                continue
            out = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(entry)
            if entry.endswith(".xml"):
                text = MACRO.sub(lambda m: macros[m.group(1)], data.decode("utf-8"))
                if folder.startswith("values"):
                    text = rewrite_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode("utf-8")
            with open(out, "wb") as f:
                f.write(data)
    return package, os.path.join(dest, "res") if res else None


def main():
    stamp = os.path.join(RES, ".packages")
    aars = sorted(os.listdir(AARS), key=lambda n: ("-android-" in n, n))  # newer -android parts win
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < max(os.path.getmtime(os.path.join(AARS, a)) for a in aars):
        shutil.rmtree(RES, ignore_errors=True)
        os.makedirs(CLASSES, exist_ok=True)
        lines = []
        for aar in aars:
            package, res = unpack(os.path.join(AARS, aar))
            lines.append("%s %s" % (package, res or "-"))
        os.makedirs(RES, exist_ok=True)
        with open(stamp, "w") as f:
            f.write("\n".join(lines))
    entries = [l.split(" ") for l in open(stamp).read().splitlines()]
    packages = sorted({p for p, _ in entries})
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(MAIN, "AndroidManifest.xml"),
           "-S", os.path.join(MAIN, "res")]
    for _, res in entries:
        if res != "-":
            cmd += ["-S", res]
    if os.path.isdir(os.path.join(MAIN, "assets")):
        cmd += ["-A", os.path.join(MAIN, "assets")]
    cmd += ["-I", FRAMEWORK, "--extra-packages", ":".join(packages),
            "-J", GEN, "-F", os.path.join(T, "app.ap_")]
    if subprocess.run(cmd).returncode:
        sys.exit("aapt failed")
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=com.yqkj.foodmanager\n"
                % (os.path.join(MAIN, "AndroidManifest.xml"), os.path.join(T, "app.ap_"), os.path.join(MAIN, "assets")))


if __name__ == "__main__":
    sys.exit(main())
