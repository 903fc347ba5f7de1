#!/usr/bin/env python3
"""Build step (generate-sources): the AAR classes and the proto classes.

1. Unpacks classes.jar and libs/*.jar of each AAR (BUILD_DIR/aar-files/{main,test}, copied there
   by maven-dependency-plugin) once into BUILD_DIR/aar/{classes,test-classes}, then empties
   BUILD_DIR/classes and BUILD_DIR/test-classes and hard-links the unpacked classes into them,
   so no class of a deleted source file survives from an earlier build.
2. Generates Java lite classes from src/main/proto/**/*.proto with BUILD_DIR/protoc/protoc.exe
   (copied by maven-dependency-plugin for this machine) into BUILD_DIR/generated-sources/proto.

usage: prepare.py BASEDIR BUILD_DIR
"""
import os
import shutil
import subprocess
import sys
import zipfile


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
    protoc(basedir, build_dir)
    cache = os.path.join(build_dir, "aar")
    os.makedirs(cache, exist_ok=True)
    for kind, out in (("main", "classes"), ("test", "test-classes")):
        unpacked = os.path.join(cache, out)
        unpack_aars(os.path.join(build_dir, "aar-files", kind), unpacked, os.path.join(cache, out + ".stamp"))
        relink(unpacked, os.path.join(build_dir, out))


if __name__ == "__main__":
    main()
