https://images.example/imagestatus/pictures/attitude-1.png
https://images.example/imagestatus/pictures/attitude-2.png
