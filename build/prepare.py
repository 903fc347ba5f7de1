#!/usr/bin/env python3
"""Build step (generate-sources): the source farm and the AAR classes.

1. Links every source file of src/main/java and stubs/java that is NOT named in
   build/left-out.txt into BUILD_DIR/farm/src/main/java and BUILD_DIR/farm/stubs/java (symlinks, rebuilt on
   every run, so new files are picked up and left-out files are skipped by kotlinc and javac).
2. Unpacks classes.jar and libs/*.jar of each AAR (BUILD_DIR/aar-files/{main,test}, copied there
   by maven-dependency-plugin) once into BUILD_DIR/aar/{classes,test-classes}, then empties
   BUILD_DIR/classes and BUILD_DIR/test-classes and hard-links the unpacked classes into them,
   so no class of a file that has since been left out survives from an earlier build.
3. Generates Java lite classes from src/main/proto/**/*.proto with BUILD_DIR/protoc/protoc.exe
   (copied by maven-dependency-plugin for this machine) into BUILD_DIR/generated-sources/proto.

usage: prepare.py BASEDIR BUILD_DIR
"""
import os
import shutil
import subprocess
import sys
import zipfile

SOURCE_ROOTS = [("src/main/java", "farm/src/main/java"), ("stubs/java", "farm/stubs/java")]
SOURCE_EXT = (".java", ".kt")


def read_left_out(basedir):
    path = os.path.join(basedir, "build", "left-out.txt")
    out = set()
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                out.add(os.path.normpath(line))
    return out


def farm(basedir, build_dir):
    left_out = read_left_out(basedir)
    used = set()
    total = linked = 0
    for src, dst in SOURCE_ROOTS:
        root = os.path.join(basedir, src)
        target = os.path.join(build_dir, dst)
        if os.path.isdir(target):
            shutil.rmtree(target)
        os.makedirs(target)
        if not os.path.isdir(root):
            continue
        for dirpath, _, files in os.walk(root):
            for f in files:
                if not f.endswith(SOURCE_EXT):
                    continue
                full = os.path.join(dirpath, f)
                rel = os.path.relpath(full, basedir)
                total += 1
                if rel in left_out:
                    used.add(rel)
                    continue
                link = os.path.join(target, os.path.relpath(full, root))
                os.makedirs(os.path.dirname(link), exist_ok=True)
                os.symlink(full, link)
                linked += 1
    stale = sorted(left_out - used)
    print(f"[prepare] sources: {linked} compiled, {total - linked} left out (build/left-out.txt)")
    for s in stale:
        print(f"[prepare] note: left-out entry names no source file: {s}")


def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for name in z.namelist():
            if name.endswith("/"):
                continue
            # keep META-INF/*.kotlin_module (kotlinc needs them for top-level functions)
            if name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as fh:
                fh.write(z.read(name))


def unpack_aars(aar_dir, dest, stamp):
    aars = sorted(f for f in os.listdir(aar_dir) if f.endswith(".aar")) if os.path.isdir(aar_dir) else []
    key = "\n".join(f"{a} {os.path.getsize(os.path.join(aar_dir, a))}" for a in aars)
    if os.path.isdir(dest) and os.path.exists(stamp) and open(stamp).read() == key:
        return
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    os.makedirs(dest)
    for a in aars:
        with zipfile.ZipFile(os.path.join(aar_dir, a)) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    unpack_jar(z.read(name), dest)
    with open(stamp, "w") as fh:
        fh.write(key)
    print(f"[prepare] unpacked classes of {len(aars)} AARs into {dest}")


def relink(src, dst):
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    try:
        subprocess.run(["cp", "-al", src, dst], check=True, stderr=subprocess.DEVNULL)
    except subprocess.CalledProcessError:
        if os.path.isdir(dst):
            shutil.rmtree(dst)
        shutil.copytree(src, dst)


def protoc(basedir, build_dir):
    src = os.path.join(basedir, "src", "main", "proto")
    out = os.path.join(build_dir, "generated-sources", "proto")
    if os.path.isdir(out):
        shutil.rmtree(out)
    os.makedirs(out)
    protos = sorted(os.path.relpath(os.path.join(d, f), src)
                    for d, _, fs in os.walk(src) for f in fs if f.endswith(".proto")) if os.path.isdir(src) else []
    if not protos:
        return
    exe = os.path.join(build_dir, "protoc", "protoc.exe")
    os.chmod(exe, 0o755)
    subprocess.run([exe, "--java_out=lite:" + out, "-I", src] + protos, cwd=src, check=True)
    print(f"[prepare] protoc: {len(protos)} .proto files")


def main():
    basedir, build_dir = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
    farm(basedir, build_dir)
    protoc(basedir, build_dir)
    cache = os.path.join(build_dir, "aar")
    os.makedirs(cache, exist_ok=True)
    for kind, out in (("main", "classes"), ("test", "test-classes")):
        unpacked = os.path.join(cache, out)
        unpack_aars(os.path.join(build_dir, "aar-files", kind), unpacked, os.path.join(cache, out + ".stamp"))
        relink(unpacked, os.path.join(build_dir, out))


if __name__ == "__main__":
    main()
